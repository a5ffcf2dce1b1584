package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * An operator of a binary precedence level, its right operand and the tail of further operators, or
 * nothing.
 */
public class BinaryExpressionTail extends SourceNode {

    public BinaryExpressionTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitBinaryExpressionTail(this, state);
    }

    public Token getOperator() {
        // Child 0 is the operator token, 1 the right operand and 2 the next tail. An empty tail
        // has none of these.
        return getChildToken(0);
    }

    public SourceNode getOperand() {
        return getChild(1);
    }

    public SourceNode getTail() {
        return getChild(2);
    }
}
