/*
 * Wraps a double literal for the visitor and hands back its token.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A double literal.
 */
public class DoubleLiteral extends SourceNode {

    public DoubleLiteral(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitDoubleLiteral(this, state);
    }

    /**
     * The cast assumes child token 0 was built as a DoubleToken; if it was not, Java throws
     * ClassCastException.
     */
    public DoubleToken getLiteral() {
        return (DoubleToken) getChildToken(0);
    }
}
