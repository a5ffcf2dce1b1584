/*
 * Parse-tree node of a string literal, dispatched to visitStringLiteral; getLiteral casts its
 * first child's token to the StringToken that holds the unescaped text.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A string literal.
 */
public class StringLiteral extends SourceNode {

    public StringLiteral(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitStringLiteral(this, state);
    }

    public StringToken getLiteral() {
        return (StringToken) getChildToken(0);
    }
}
