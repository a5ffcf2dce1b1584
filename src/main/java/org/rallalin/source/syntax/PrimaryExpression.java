package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A primary expression: a literal, a name, a function, an object or a group.
 */
public class PrimaryExpression extends SourceNode {

    public PrimaryExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitPrimaryExpression(this, state);
    }

    public SourceNode getOperand() {
        // Child 0 is the single alternative chosen: literal, name, function, object or group.
        return getChild(0);
    }
}
