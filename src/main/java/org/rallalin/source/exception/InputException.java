package org.rallalin.source.exception;

/**
 * <p>InputException is a RuntimeException implementation that wraps a
 * generic input-level exception resulting from a problem with the input
 * stream(s).</p>
 */
public class InputException extends RuntimeException {

	/**
	 * <p>Creates a new InputException instance wrapping the given cause.</p>
	 * @param cause Throwable root cause of the exception.
	 */
	public InputException(Throwable cause) {
		// Unchecked, so it can cross methods that declare no checked exceptions.
		super(cause);
	}
}
