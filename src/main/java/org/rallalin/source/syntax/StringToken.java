package org.rallalin.source.syntax;

/**
 * A string literal's token with its text unescaped and without its quotes.
 */
public class StringToken extends Token {

    private final String value;

    public StringToken(Token token, String value) {
        // getValue still gives the quoted, escaped text as written, and this field the unescaped
        // text.
        super(token);
        this.value = value;
    }

    public String getStringValue() {
        return value;
    }
}
