package org.rallalin.source.syntax;

/**
 * A character literal's token with the character it stands for.
 */
public class CharacterToken extends Token {

    private final char value;

    public CharacterToken(Token token, char value) {
        super(token);
        this.value = value;
    }

    /**
     * This returns the character itself, not the source text of the literal.
     */
    public char getCharValue() {
        return value;
    }
}
