/*
 * Wraps a character literal token for the source visitors.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A character literal.
 */
public class CharacterLiteral extends SourceNode {

    public CharacterLiteral(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitCharacterLiteral(this, state);
    }

    /**
     * The cast expects child zero to be a CharacterToken carrying the char value; any other token
     * type throws ClassCastException.
     */
    public CharacterToken getLiteral() {
        return (CharacterToken) getChildToken(0);
    }
}
