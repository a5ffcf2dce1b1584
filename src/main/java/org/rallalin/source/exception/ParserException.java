package org.rallalin.source.exception;

import org.rallalin.SterlingException;

/**
 * <p>ParserException is a SterlingException implementation that indicates
 * a problem with the parser (i.e. unexpected or unrecognized input).</p>
 */
public class ParserException extends SterlingException {

	/**
	 * <p>Creates a new ParserException instance with no root cause.</p>
	 */
	public ParserException() {
	}

	/**
	 * <p>Creates a new ParserException instance with no exception message.</p>
	 * @param cause Throwable representing the root cause of the parser exception.
	 */
	public ParserException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * <p>Creates a new ParserException instance wrapping the given root cause,
	 * using the given string as an exception message.</p>
	 * @param message String to describe the exception.
	 * @param cause ScannerException representing the root cause of the 
	 * parser error.
	 */
	public ParserException(String message, ScannerException cause) {
		// TableDrivenParser.error uses this form. The message names the node kind being parsed,
		// and the scanner failure is kept as the cause.
		super(message, cause);
	}
}
