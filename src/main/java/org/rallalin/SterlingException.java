package org.rallalin;

/**
 * <p>SterlingException is the checked exception thrown by every part of the
 * interpreter that can fail: scanning, parsing, translating, loading and
 * evaluating.</p>
 */
public class SterlingException extends Exception {

	/**
	 * Exception is Serializable, so this stays fixed to keep serialized instances compatible with
	 * this class.
	 */
	private static final long serialVersionUID = 6243182946021645407L;

	/**
	 * <p>Creates a new SterlingException instance with no message.</p>
	 */
	public SterlingException() {
	}

	/**
	 * <p>Creates a new SterlingException instance with the given message.</p>
	 * @param message String to describe the exception.
	 */
	public SterlingException(String message) {
		super(message);
	}

	/**
	 * <p>Creates a new SterlingException instance wrapping the given cause.</p>
	 * @param cause Throwable root cause of the exception.
	 */
	public SterlingException(Throwable cause) {
		// With a non-null cause, Throwable takes the message from the cause's toString, class name
		// included.
		super(cause);
	}

	/**
	 * <p>Creates a new SterlingException instance with the given message and
	 * cause.</p>
	 * @param message String to describe the exception.
	 * @param cause Throwable root cause of the exception.
	 */
	public SterlingException(String message, Throwable cause) {
		super(message, cause);
	}
}
