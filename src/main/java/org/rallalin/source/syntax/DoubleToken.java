package org.rallalin.source.syntax;

/**
 * A double literal's token with the number it stands for.
 */
public class DoubleToken extends Token {

    /**
     * The number is held separately from the token's text value.
     */
    private final double value;

    public DoubleToken(Token token, double value) {
        super(token);
        this.value = value;
    }

    public double getDoubleValue() {
        return value;
    }
}
