package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * An argument given after the apply operator: the expression that follows it.
 */
public class ApplyExpression extends SourceNode {

    public ApplyExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitApplyExpression(this, state);
    }

    public SourceNode getOperand() {
        // Child 0 is the apply operator and the operand follows it at 1.
        return getChild(1);
    }
}
