package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A member access: the accessor and the name of the member.
 */
public class AccessorExpression extends SourceNode {

    public AccessorExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitAccessorExpression(this, state);
    }

    public Token getIdentifier() {
        // Child 0 is the accessor token and child 1 the member name.
        return getChildToken(1);
    }
}
