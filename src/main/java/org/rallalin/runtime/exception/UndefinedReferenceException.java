package org.rallalin.runtime.exception;

import org.rallalin.SterlingException;

/**
 * Thrown when no declaration exists for a symbol.
 */
public class UndefinedReferenceException extends SterlingException {

    /**
     * This stays fixed so that serialized instances remain compatible.
     */
    private static final long serialVersionUID = 7306349262170745382L;

    public UndefinedReferenceException(String message) {
        super(message);
    }
}
