/*
 * Wraps a primary expression together with its selectors: getOperand returns child 0, and getTail
 * returns child 1, where a visitor goes on through the selectors that follow.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A primary expression and the selectors that follow it.
 */
public class SelectorExpression extends SourceNode {

    public SelectorExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitSelectorExpression(this, state);
    }

    public SourceNode getOperand() {
        return getChild(0);
    }

    public SourceNode getTail() {
        return getChild(1);
    }
}
