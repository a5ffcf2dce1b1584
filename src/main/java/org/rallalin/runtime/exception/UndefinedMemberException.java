package org.rallalin.runtime.exception;

import org.rallalin.SterlingException;

/**
 * Thrown when an expression has no member of the given name.
 */
public class UndefinedMemberException extends SterlingException {

    /**
     * This stays fixed so that serialized instances remain compatible.
     */
    private static final long serialVersionUID = -6020471233816410952L;

    public UndefinedMemberException(String message) {
        super(message);
    }
}
