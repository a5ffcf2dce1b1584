package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A member of an object literal: its name, the assignment and its value.
 */
public class ObjectMember extends SourceNode {

    public ObjectMember(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitObjectMember(this, state);
    }

    public String getName() {
        // Reads the first token of the name node, whether identifier, operator or unary keyword.
        return getChild(0).getChildToken(0).getValue();
    }

    public SourceNode getLambda() {
        return getChild(2);
    }
}
