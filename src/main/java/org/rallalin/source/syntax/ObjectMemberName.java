package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The name of an object member: an identifier, an operator or a unary keyword.
 */
public class ObjectMemberName extends SourceNode {

    public ObjectMemberName(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        // No accessor here; ObjectMember reads the name token straight from child 0.
        return visitor.visitObjectMemberName(this, state);
    }
}
