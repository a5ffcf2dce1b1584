/*
 * Wraps a literal for the visitor; getOperand returns child 0, which is the node for the literal
 * itself, and a visitor can dispatch on that node in turn.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A literal value.
 */
public class LiteralExpression extends SourceNode {

    public LiteralExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitLiteralExpression(this, state);
    }

    public SourceNode getOperand() {
        return getChild(0);
    }
}
