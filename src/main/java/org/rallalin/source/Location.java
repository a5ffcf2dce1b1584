package org.rallalin.source;

import java.util.Objects;

/**
 * Location names a single character of source text by its source name, line and column, both
 * counted from zero.
 */
public final class Location {

	/**
	 * Returns the location of the given line and column in the named source.
	 */
	public static Location at(String source, int line, int column) {
		return new Location(source, line, column);
	}

	private final String source;
	private final int line;
	private final int column;

	private Location(String source, int line, int column) {
		this.source = source;
		this.line = line;
		this.column = column;
	}

	public String getSource() {
		return source;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	@Override
	public boolean equals(Object o) {
		// All three fields must match, and a null source equals a null source.
		return o == this || o instanceof Location && Objects.equals(source, ((Location) o).source)
		        && line == ((Location) o).line && column == ((Location) o).column;
	}

	@Override
	public int hashCode() {
		return Objects.hash(source, line, column);
	}

	/**
	 * Reads as "source, line L, column C", counted from one as an editor shows them.
	 */
	@Override
	public String toString() {
		return source + ", line " + (line + 1) + ", column " + (column + 1);
	}
}
