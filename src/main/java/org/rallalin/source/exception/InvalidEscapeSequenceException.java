package org.rallalin.source.exception;

/**
 * <p>InvalidEscapeSequenceException is a SterlingException implementation that
 * indicates a string with an invalid escape sequence encountered.</p>
 */
public class InvalidEscapeSequenceException extends ScannerException {
	
	/**
	 * <p>Creates a new InvalidEscapeSequenceException instance, using the given
	 * message string to describe the problem that occurred.</p>
	 * 
	 * @param message Message string to describe the exception.
	 */
	public InvalidEscapeSequenceException(String message) {
		// As a ScannerException subtype, it is caught by any handler for ScannerException,
		// including the parser's error handling.
		super(message);
	}
}
