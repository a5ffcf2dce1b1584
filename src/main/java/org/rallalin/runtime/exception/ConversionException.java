package org.rallalin.runtime.exception;

import org.rallalin.SterlingException;

/**
 * Thrown when a value cannot be converted to the type an operation needs.
 */
public class ConversionException extends SterlingException {

    /**
     * This stays fixed so that serialized instances remain compatible.
     */
    private static final long serialVersionUID = -3859287466712981023L;

    public ConversionException(String message) {
        super(message);
    }

    /**
     * The message then comes from the cause's toString.
     */
    public ConversionException(Throwable cause) {
        super(cause);
    }
}
