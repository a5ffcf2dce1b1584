package org.rallalin.source.scanner;

import java.util.regex.Pattern;

import org.rallalin.SterlingException;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;

/**
 * Scans a fixed text, such as an operator or a keyword, where it is not the start of a longer
 * token.
 */
public class TextScanner implements ScannerDelegate {

	private final Pattern pattern;

	/**
	 * @param text
	 *        the text of the token.
	 * @param excluded
	 *        a pattern of what may not follow the text, or {@code null} where anything may.
	 */
	public TextScanner(String text, String excluded) {
		// The text is quoted so that "+", "?" or "|" match literally. For example, text("-", ">")
		// compiles to ^\Q-\E(?!>).
		pattern = Pattern.compile("^" + Pattern.quote(text) + (excluded == null ? "" : "(?!" + excluded + ")"));
	}

	@Override
	public boolean expect(NodeKind kind, InputReader reader) {
		// The kind is not used, since the pattern alone decides.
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
