package org.rallalin.source.syntax;

import org.rallalin.source.LocationAware;
import org.rallalin.source.LocationRange;

/**
 * A scanned piece of source text: its kind, its text as written and where it was read.
 */
public class Token implements LocationAware {

    /**
     * Stands in where no token is left; it is of no kind, so only ANYTHING matches it.
     */
    public static final Token NULL = token(NodeKind.UNDEFINED, "", LocationRange.NULL);

    public static Token token(NodeKind kind, String value, LocationRange range) {
        return new Token(kind, value, range);
    }

    private final NodeKind kind;
    private final String value;
    private final LocationRange range;

    protected Token(NodeKind kind, String value, LocationRange range) {
        this.kind = kind;
        this.value = value;
        this.range = range;
    }

    /**
     * Copies the given token, for the subclasses that add the token's converted value.
     */
    protected Token(Token token) {
        // Kind, text and range are all copied, so a converted token still reports its source text
        // and location.
        this(token.kind, token.value, token.range);
    }

    public NodeKind getKind() {
        return kind;
    }

    public String getValue() {
        return value;
    }

    @Override
    public LocationRange getRange() {
        return range;
    }

    /**
     * True where the token is of the given kind, or the kind is ANYTHING.
     */
    public boolean is(NodeKind kind) {
        // The argument is compared with ANYTHING, not this token's kind, so even NULL, of kind
        // UNDEFINED, matches a request for ANYTHING.
        return NodeKind.ANYTHING == kind || this.kind == kind;
    }

    @Override
    public String toString() {
        return kind + " '" + value + "' " + range;
    }
}
