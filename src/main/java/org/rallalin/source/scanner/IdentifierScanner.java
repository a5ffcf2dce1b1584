/*
 * Scans an identifier that starts with a Unicode letter or underscore, and returns the accepted
 * text as a plain token.
 */
package org.rallalin.source.scanner;

import java.util.regex.Pattern;

import org.rallalin.SterlingException;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;

public class IdentifierScanner implements ScannerDelegate {

	private final Pattern pattern;

	public IdentifierScanner() {
		// \p{N} admits any Unicode number after the first character, so x_1 matches but 2a does
		// not.
		pattern = Pattern.compile("^[\\p{L}_][\\p{L}\\p{N}_]*");
	}

	@Override
	public boolean expect(NodeKind kind, InputReader reader) {
		return reader.expect(pattern);
	}

	@Override
	public Token require(NodeKind kind, InputReader reader) throws SterlingException {
		if (reader.store(pattern)) {
			return reader.accept(kind);
		} else {
			throw ScannerUtil.unexpectedInput(reader, kind);
		}
	}
}
