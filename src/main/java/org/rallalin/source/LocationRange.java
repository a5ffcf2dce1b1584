package org.rallalin.source;

/**
 * LocationRange spans source text from its start location up to, not including, its end location.
 */
public final class LocationRange {

	/**
	 * The range of text that came from no source, such as a token made up by a scanner.
	 */
	public static final LocationRange NULL = new LocationRange(null, null);

	/**
	 * Start and end are kept as given. Where start equals end the range is empty, as at the end of
	 * input.
	 */
	public static LocationRange between(Location start, Location end) {
		return new LocationRange(start, end);
	}

	private final Location start;
	private final Location end;

	private LocationRange(Location start, Location end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public String toString() {
		// With no equals override, ranges compare by identity. NULL prints as "[null to null]".
		return "[" + start + " to " + end + "]";
	}
}
