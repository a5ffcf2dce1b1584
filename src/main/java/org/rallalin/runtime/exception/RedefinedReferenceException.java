package org.rallalin.runtime.exception;

import org.rallalin.SterlingException;

/**
 * Thrown when a symbol that is already declared is declared again.
 */
public class RedefinedReferenceException extends SterlingException {

    /**
     * This stays fixed while the class keeps its serialized shape.
     */
    private static final long serialVersionUID = -1209546377805318127L;

    public RedefinedReferenceException(String message) {
        super(message);
    }
}
