/*
 * Wraps an expression in parentheses for the visitor.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * An expression in parentheses.
 */
public class ParentheticalExpression extends SourceNode {

    public ParentheticalExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitParentheticalExpression(this, state);
    }

    /**
     * Index 1 skips the opening parenthesis at child 0 and returns the inner expression.
     */
    public SourceNode getOperand() {
        return getChild(1);
    }
}
