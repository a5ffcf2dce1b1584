/*
 * Scans a decimal integer literal and converts its text with Integer.valueOf.
 */
package org.rallalin.source.scanner;

import java.util.regex.Pattern;

import org.rallalin.SterlingException;
import org.rallalin.source.exception.ScannerException;
import org.rallalin.source.syntax.IntegerToken;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;

public class IntegerScanner implements ScannerDelegate {

	private final Pattern pattern;

	public IntegerScanner() {
		// Leading zeros are rejected: 0 and 10 match, but 007 fails because the lookahead refuses
		// a 0 followed by a digit. For 1.5, only the 1 matches.
		pattern = Pattern.compile("^(?:0(?!\\d)|[1-9][0-9]*)");
	}

	@Override
	public boolean expect(NodeKind kind, InputReader reader) {
		return reader.expect(pattern);
	}

	@Override
	public Token require(NodeKind kind, InputReader reader) throws SterlingException {
		if (reader.store(pattern)) {
			// The text is accepted before conversion, so an out-of-range literal is already
			// consumed when the exception is thrown.
			Token token = reader.accept(kind);
			try {
				return new IntegerToken(token, Integer.valueOf(token.getValue()));
			} catch (NumberFormatException exception) {
				// Values beyond int range fail here, with the literal and where it stands.
				throw new ScannerException("Integer out of range " + token);
			}
		} else {
			throw ScannerUtil.unexpectedInput(reader, kind);
		}
	}
}
