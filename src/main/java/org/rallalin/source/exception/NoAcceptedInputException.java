package org.rallalin.source.exception;

/**
 * <p>NoAcceptedInputException is an IllegalStateException implementation;
 * it indicates that no input has been accepted.</p>
 */
public class NoAcceptedInputException extends IllegalStateException {

	/**
	 * <p>Creates a new NoAcceptedInputException instance.</p>
	 */
	public NoAcceptedInputException() {
	}
}
