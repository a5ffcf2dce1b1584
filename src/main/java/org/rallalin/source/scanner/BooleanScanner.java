/*
 * Recognizes the literals True and False as whole words and turns the scanned text into a
 * BooleanToken that carries the truth value.
 */
package org.rallalin.source.scanner;

import java.util.regex.Pattern;

import org.rallalin.SterlingException;
import org.rallalin.source.syntax.BooleanToken;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;

/**
 * Scans the boolean literals True and False as whole words.
 */
public class BooleanScanner implements ScannerDelegate {

	private final Pattern pattern;

	public BooleanScanner() {
		// The look-ahead refuses a following letter, digit or underscore, so "Truex" is not a
		// literal but "True)" is.
		pattern = Pattern.compile("^(?:True|False)(?![\\p{L}\\p{N}_])");
	}

	@Override
	public boolean expect(NodeKind kind, InputReader reader) {
		return reader.expect(pattern);
	}

	@Override
	public Token require(NodeKind kind, InputReader reader) throws SterlingException {
		if (reader.store(pattern)) {
			Token token = reader.accept(kind);
			// The stored text can only be True or False here, so for "False;" the comparison gives
			// false.
			return new BooleanToken(token, "True".equals(token.getValue()));
		} else {
			throw ScannerUtil.unexpectedInput(reader, kind);
		}
	}
}
