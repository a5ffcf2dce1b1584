/*
 * Wraps a boolean literal token for the source visitors.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A boolean literal.
 */
public class BooleanLiteral extends SourceNode {

    public BooleanLiteral(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitBooleanLiteral(this, state);
    }

    /**
     * The cast expects child zero to be a BooleanToken; any other token type throws
     * ClassCastException.
     */
    public BooleanToken getLiteral() {
        return (BooleanToken) getChildToken(0);
    }
}
