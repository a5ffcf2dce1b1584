/*
 * Builds the exceptions the scanners throw. Each message ends with the reader's current location
 * in brackets, which Location prints with lines and columns counted from one.
 */
package org.rallalin.source.scanner;

import java.util.Collection;
import java.util.Collections;

import org.rallalin.source.exception.InvalidEscapeSequenceException;
import org.rallalin.source.exception.ScannerException;
import org.rallalin.source.exception.UnterminatedCharacterException;
import org.rallalin.source.exception.UnterminatedStringException;
import org.rallalin.source.syntax.NodeKind;

/**
 * Builds the exceptions of the scanners, each naming where the reader stands and what was
 * expected there.
 */
public final class ScannerUtil {

	/**
	 * Wraps the single kind in a one-element set, so the message still shows it in list brackets.
	 */
	public static ScannerException unexpectedInput(InputReader reader, NodeKind kind) {
		return unexpectedInput(reader, Collections.singleton(kind));
	}

	public static ScannerException unexpectedInput(InputReader reader, Collection<NodeKind> kinds) {
		// Only what peek returns is quoted, not the rest of the offending text.
		return new ScannerException("Unexpected input '" + reader.peek() + "', expected one of " + kinds + " ["
		        + reader.getLocation() + "]");
	}

	public static UnterminatedCharacterException unterminatedCharacter(InputReader reader, NodeKind kind) {
		return new UnterminatedCharacterException("Unterminated " + kind + " [" + reader.getLocation() + "]");
	}

	public static UnterminatedStringException unterminatedString(InputReader reader, NodeKind kind) {
		return new UnterminatedStringException("Unterminated " + kind + " [" + reader.getLocation() + "]");
	}

	public static InvalidEscapeSequenceException invalidEscapeSequence(InputReader reader, NodeKind kind) {
		return new InvalidEscapeSequenceException("Invalid escape sequence in " + kind + " [" + reader.getLocation()
		        + "]");
	}

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private ScannerUtil() {
	}
}
