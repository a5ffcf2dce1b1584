package org.rallalin.source.syntax;

/**
 * An integer literal's token with the number it stands for.
 */
public class IntegerToken extends Token {

    /**
     * The number is kept as a 32-bit int beside the token's text.
     */
    private final int value;

    public IntegerToken(Token token, int value) {
        super(token);
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }
}
