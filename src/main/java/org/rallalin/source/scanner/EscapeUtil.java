package org.rallalin.source.scanner;

/**
 * Both quoted and plain text go through unescapeString; surrounding quotes are copied unchanged.
 */
public final class EscapeUtil {

	/**
	 * Unescapes Java-style backslash escape sequences in a string. Escaped backslashes stay escaped and unknown
	 * escape sequences are kept as they are.
	 * 
	 * @param escaped
	 *        the escaped string.
	 * 
	 * @return resulting unescaped string.
	 */
	public static String unescapeString(String escaped) {
		StringBuilder unescapedString = new StringBuilder(escaped.length());

		boolean escape = false;
		for (int i = 0; i < escaped.length(); ++i) {
			int codePoint = escaped.codePointAt(i);

			// Increment for surrogate pairs.
			if (escaped.codePointAt(i) > 0xFFFF) {
				++i;
			}

			if (!escape) {
				if (codePoint == '\\') {
					escape = true;
				} else {
					unescapedString.append(Character.toChars(codePoint));
				}
			} else {
				escape = false;

				switch (codePoint) {
				case 'b':
					unescapedString.append((char) 0x08);
					break;
				case 'f':
					unescapedString.append((char) 0x0C);
					break;
				case 'n':
					unescapedString.append((char) 0x0A);
					break;
				case 'r':
					unescapedString.append((char) 0x0D);
					break;
				case 't':
					unescapedString.append((char) 0x09);
					break;
				case '\'':
				case '"':
					unescapedString.append((char) codePoint);
					break;
				// Keeps the backslash doubled, matching the method's contract that escaped
				// backslashes stay escaped.
				case '\\':
					unescapedString.append((char) 0x5C);
					unescapedString.append((char) 0x5C);
					break;
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
					--i; // Lookahead: we need to rewind to the previous octal character if possible.
				case '0':
					if (i != escaped.length() - 1) {
						++i;

						// Octal escape sequences (using three digits and leading zero).
						int count = 0;
						// Advance up to three places to consume an octal value.
						for (int j = 0; j <= 2 && i != escaped.length() - j; ++j) {
							int ch = escaped.charAt(i + j);
							if (ch < 48 || ch > 55) { // Not between '0' and '7'
								break;
							}
							++count;
						}
						// No octal digit followed the escape, so the index steps back and a NUL
						// char is emitted.
						if (count == 0) {
							--i;
							unescapedString.append((char) 0x00);
						} else {
							unescapedString.append(Character.toChars(Integer
							        .parseInt(escaped.substring(i, i + count), 8)));
							// e.g. "\101" parses "101" base 8 to 65, 'A', and leaves i on the last
							// digit.
							i += count - 1; // move forward through those characters -- ++i will jump the last one
						}
					} else {
						// zero-case
						unescapedString.append(Character.toChars(0));
					}
					break;
				case '8':
				case '9':
					// Octal.
					throw new IllegalArgumentException("Illegal octal escape in string at position " + i);
				case 'U':
				case 'u':
					// Unicode escape sequences.
					if (i + 4 < escaped.length()) {
						++i;

						int count = 0;
						// Only checks for non-ASCII; a non-hex ASCII digit makes parseInt throw
						// NumberFormatException.
						for (; count < 4; ++count) {
							// Reject non-ASCII characters.
							if (escaped.charAt(i + count) > 0x7F) {
								throw new IllegalArgumentException(
								        "Illegal non-ASCII hex digit in \\u escape at position " + i);
							}
						}
						unescapedString.append(Character.toChars(Integer.parseInt(escaped.substring(i, i + count),
						        16)));
						// we want the last digit included
						i += count - 1;
					} else {
						throw new IllegalArgumentException("Illegal length of \\u escape in string at position " + i);
					}
					break;
				default:
					unescapedString.append('\\');
					unescapedString.append(Character.toChars(codePoint));
					break;
				}
			}
		}

		// A trailing lone backslash is kept literally.
		if (escape) {
			unescapedString.append('\\');
		}

		return unescapedString.toString();
	}

	private EscapeUtil() {
	}
}
