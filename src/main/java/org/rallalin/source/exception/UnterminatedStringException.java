package org.rallalin.source.exception;

/**
 * <p>UnterminatedStringException is a SterlingException implementation
 * that is thrown by a scanner when a string literal was encountered yet
 * no terminating double-quote was found.</p>
 */
public class UnterminatedStringException extends ScannerException {

	/**
	 * <p>Creates a new UnterminatedStringException instance with
	 * the given string as the exception message.</p>
	 * @param message String to describe the exception.
	 */
	public UnterminatedStringException(String message) {
		// A ScannerException subtype, caught by ScannerException handlers, and carries only its
		// message.
		super(message);
	}
}
