package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * One precedence level of binary operators: the left operand and the tail of operators that follow
 * it. The node kind tells the levels apart.
 */
public class BinaryExpression extends SourceNode {

    public BinaryExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitBinaryExpression(this, state);
    }

    public SourceNode getOperand() {
        // Child 0 is the left operand and child 1 is the tail of operators at the same level.
        return getChild(0);
    }

    public SourceNode getTail() {
        return getChild(1);
    }
}
