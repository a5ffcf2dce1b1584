/*
 * Scans a decimal literal with a mandatory fraction and converts its text into a DoubleToken.
 */
package org.rallalin.source.scanner;

import java.util.regex.Pattern;

import org.rallalin.SterlingException;
import org.rallalin.source.syntax.DoubleToken;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;

public class DoubleScanner implements ScannerDelegate {

	private final Pattern pattern;

	public DoubleScanner() {
		// The integer part is optional and has no leading zeros: .5, 0.25 and 12.0 match, while
		// 05.1 and 1. do not.
		pattern = Pattern.compile("^(?:0(?!\\d)|[1-9][0-9]*)?\\.[\\d]+");
	}

	@Override
	public boolean expect(NodeKind kind, InputReader reader) {
		return reader.expect(pattern);
	}

	@Override
	public Token require(NodeKind kind, InputReader reader) throws SterlingException {
		if (reader.store(pattern)) {
			Token token = reader.accept(kind);
			return new DoubleToken(token, Double.parseDouble(token.getValue()));
		} else {
			throw ScannerUtil.unexpectedInput(reader, kind);
		}
	}
}
