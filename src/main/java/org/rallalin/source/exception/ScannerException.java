package org.rallalin.source.exception;

import org.rallalin.SterlingException;

/**
 * <p>ScannerException is a SterlingException implementation that wraps a
 * generic Scanner-level problem (e.g. input or output problem). More-specific
 * Scanner exceptions may be created as subclasses of this class.</p>
 */
public class ScannerException extends SterlingException {

	/**
	 * <p>Creates a new ScannerException instance with no accompanying
	 * message.</p>
	 */
	public ScannerException() {
	}
	
	/**
	 * <p>Creates a new ScannerException instance, using
	 * the given string as an exception message.</p>
	 * @param message String to describe the exception.
	 */
	public ScannerException(String message) {
		// Subtypes for specific lexical errors pass their message through here, so one catch of
		// ScannerException covers them all.
		super(message);
	}
}
