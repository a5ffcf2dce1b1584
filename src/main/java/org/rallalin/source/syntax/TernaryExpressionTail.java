package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The false path of a conditional: a further conditional or an expression.
 */
public class TernaryExpressionTail extends SourceNode {

    public TernaryExpressionTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitTernaryExpressionTail(this, state);
    }

    /**
     * The first child is either the further conditional or the expression, and callers dispatch on
     * it through accept.
     */
    public SourceNode getExpression() {
        return getChild(0);
    }
}
