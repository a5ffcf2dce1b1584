/*
 * Reads a double-quoted literal one escape or character at a time, then unescapes the stored text
 * and strips the quotes into a StringToken.
 */
package org.rallalin.source.scanner;

import java.util.regex.Pattern;

import org.rallalin.SterlingException;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.StringToken;
import org.rallalin.source.syntax.Token;

/**
 * Scans a string literal: an opening double quote, plain characters and escape sequences up to
 * the end of the line, then a closing double quote.
 */
public class StringScanner implements ScannerDelegate {

	private final Pattern asciiEscape;
	private final Pattern hexEscape;
	private final Pattern octalEscape;

	public StringScanner() {
		asciiEscape = Pattern.compile("^\\\\[btnfr\"'\\\\]");
		hexEscape = Pattern.compile("^\\\\[uU][a-fA-F0-9]{4}");
		// Octal needs two or three digits, and a three-digit one starts with 0 to 3, so the
		// largest is \377.
		octalEscape = Pattern.compile("^\\\\[0-3]?[0-7]{2}");
	}

	@Override
	public boolean expect(NodeKind kind, InputReader reader) {
		return reader.expect('"');
	}

	@Override
	public Token require(NodeKind kind, InputReader reader) throws SterlingException {
		if (!expect(kind, reader)) {
			throw ScannerUtil.unexpectedInput(reader, kind);
		}

		reader.store();

		while (!reader.expect('"')) {
			// Escapes are tried first so that a valid one, including \", is consumed whole; the
			// quote inside it then cannot end the loop.
			if (!reader.store(asciiEscape, hexEscape, octalEscape)) {
				if (reader.expect('\\')) {
					throw ScannerUtil.invalidEscapeSequence(reader, kind);
				}

				if (reader.expect('\n') || reader.expect('\0')) {
					throw ScannerUtil.unterminatedString(reader, kind);
				}

				reader.store();
			}
		}

		reader.store();
		Token token = reader.accept(kind);
		String value = EscapeUtil.unescapeString(token.getValue());

		// The unescaped value still holds both quotes; for "a\tb" it is quote, a, tab, b, quote,
		// and the substring keeps a, tab, b.
		return new StringToken(token, value.substring(1, value.length() - 1));
	}
}
