package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * An expression: a ternary expression or the binary operators of the lowest level.
 */
public class SourceExpression extends SourceNode {

    public SourceExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitExpression(this, state);
    }

    /**
     * The ternary expression or binary operator this node derived into is its first child.
     */
    public SourceNode getOperand() {
        return getChild(0);
    }
}
