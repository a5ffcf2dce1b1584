package org.rallalin.source.scanner;

import org.rallalin.SterlingException;
import org.rallalin.source.Location;
import org.rallalin.source.LocationRange;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;

/**
 * Sees the end of the input. No text is stored for it, so it builds its token itself, with a NUL
 * character as its text like the end marker of ListScanner.
 */
public class EndOfInputScanner implements ScannerDelegate {

	@Override
	public boolean expect(NodeKind kind, InputReader reader) {
		// peek answers NUL where no input is left.
		return reader.expect('\0');
	}

	@Override
	public Token require(NodeKind kind, InputReader reader) throws SterlingException {
		// Nothing is stored, so the reader stays at the end and every later require answers again.
		if (expect(kind, reader)) {
			Location location = reader.getLocation();
			// Start and end are the same location, which makes an empty range.
			return Token.token(kind, "\0", LocationRange.between(location, location));
		} else {
			throw ScannerUtil.unexpectedInput(reader, kind);
		}
	}
}
