/*
 * Wraps an integer literal for the visitor and hands back its token.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * An integer literal.
 */
public class IntegerLiteral extends SourceNode {

    public IntegerLiteral(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitIntegerLiteral(this, state);
    }

    /**
     * The cast assumes child token 0 was built as an IntegerToken; if it was not, Java throws
     * ClassCastException.
     */
    public IntegerToken getLiteral() {
        return (IntegerToken) getChildToken(0);
    }
}
