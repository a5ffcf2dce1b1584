package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * An operand with or without a unary operator before it. The node kind tells the logical from the
 * arithmetic level.
 */
public class UnaryExpression extends SourceNode {

    public UnaryExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitUnaryExpression(this, state);
    }

    public boolean hasOperator() {
        // Two children mean operator then operand, and a single child means the operand alone.
        return getChildren().size() == 2;
    }

    public Token getOperator() {
        // Call only where hasOperator holds; otherwise child 0 is the operand, not an operator.
        return getChildToken(0);
    }

    public SourceNode getOperand() {
        // The operand is the last child in both shapes.
        return getChild(getChildren().size() - 1);
    }
}
