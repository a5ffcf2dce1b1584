package org.rallalin.source.exception;

/**
 * <p>UnterminatedCharacterException is a SterlingException implementation
 * that indicates that a scanner accepted a character that appeared to be
 * the beginning of a character sequence, yet no terminating quote was
 * found.</p>
 */
public class UnterminatedCharacterException extends ScannerException {

	/**
	 * <p>Creates a new UnterminatedCharacterException instance with the
	 * given string as the exception's message.</p>
	 * 
	 * @param message Message string to describe the exception.
	 */
	public UnterminatedCharacterException(String message) {
		// A ScannerException subtype, so handlers for ScannerException also catch it. It carries
		// only a message.
		super(message);
	}
}
