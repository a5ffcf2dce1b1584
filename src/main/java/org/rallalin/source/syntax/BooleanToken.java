package org.rallalin.source.syntax;

/**
 * A boolean literal's token with the truth value it stands for.
 */
public class BooleanToken extends Token {

    private final boolean value;

    public BooleanToken(Token token, boolean value) {
        super(token);
        // The value is fixed at scan time and is true only for the text True.
        this.value = value;
    }

    public boolean isTrue() {
        return value;
    }
}
