package org.rallalin.source.exception;

/**
 * <p>NoMoreInputException is an IllegalStateException implementation; it
 * indicates that no more input remains.</p>
 */
public class NoMoreInputException extends IllegalStateException {

	/**
	 * <p>Creates a new NoMoreInputException instance, using the given message
	 * string to describe the problem that occurred.</p>
	 * 
	 * @param message Message string to describe the problem.
	 */
	public NoMoreInputException(String message) {
		// Unchecked, and not a SterlingException, so handlers for ScannerException do not catch
		// it.
		super(message);
	}
}
