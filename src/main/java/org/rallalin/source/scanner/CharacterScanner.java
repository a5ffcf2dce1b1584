/*
 * Scans a character literal: an opening quote, then one escape sequence matched by the three
 * patterns or one plain character, then a closing quote. The stored text becomes a token through
 * accept, and its char value is recovered by unescaping that text.
 */
package org.rallalin.source.scanner;

import java.util.regex.Pattern;

import org.rallalin.SterlingException;
import org.rallalin.source.syntax.CharacterToken;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;

public class CharacterScanner implements ScannerDelegate {

	private final Pattern asciiEscape;
	private final Pattern hexEscape;
	private final Pattern octalEscape;

	public CharacterScanner() {
		asciiEscape = Pattern.compile("^\\\\[btnfr\"'\\\\]");
		hexEscape = Pattern.compile("^\\\\[uU][a-fA-F0-9]{4}");
		octalEscape = Pattern.compile("^\\\\[0-3]?[0-7]{2}");
	}

	@Override
	public boolean expect(NodeKind kind, InputReader reader) {
		return reader.expect('\'');
	}

	@Override
	public Token require(NodeKind kind, InputReader reader) throws SterlingException {
		if (!expect(kind, reader)) {
			throw ScannerUtil.unexpectedInput(reader, kind);
		}

		// The opening quote is stored so that it belongs to the token text.
		reader.store();

		if (!reader.store(asciiEscape, hexEscape, octalEscape)) {
			validateEscapeSequence(kind, reader);
			reader.store();
		}

		if (reader.expect('\'')) {
			reader.store();
			Token token = reader.accept(kind);
			// Index 1 skips the opening quote. For the four-character text '\n', the unescaped
			// string is quote, newline, quote, so charAt(1) is the newline.
			char charValue = EscapeUtil.unescapeString(token.getValue()).charAt(1);

			return new CharacterToken(token, charValue);
		} else {
			throw ScannerUtil.unterminatedCharacter(reader, kind);
		}
	}

	private void validateEscapeSequence(NodeKind kind, InputReader reader) throws SterlingException {
		if (reader.expect('\\')) {
			throw ScannerUtil.invalidEscapeSequence(reader, kind);
		}

		if (reader.expect('\'')) {
			throw ScannerUtil.unexpectedInput(reader, kind);
		}

		if (reader.expect('\n')) {
			throw ScannerUtil.unterminatedCharacter(reader, kind);
		}
	}
}
