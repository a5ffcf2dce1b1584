package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A selector (an indexer, an access or arguments) and the tail of further selectors, or nothing.
 */
public class SelectorExpressionTail extends SourceNode {

    public SelectorExpressionTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        // Called even when empty, so the visitor must check before reading the selector or further
        // tail.
        return visitor.visitSelectorExpressionTail(this, state);
    }

    public SourceNode getOperand() {
        return getChild(0);
    }

    public SourceNode getTail() {
        return getChild(1);
    }
}
