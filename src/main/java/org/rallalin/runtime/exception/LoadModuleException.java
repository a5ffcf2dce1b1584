package org.rallalin.runtime.exception;

import org.rallalin.SterlingException;

/**
 * Thrown when the source of a module cannot be read.
 */
public class LoadModuleException extends SterlingException {

    private static final long serialVersionUID = 4417285820465387920L;

    /**
     * The message comes from the cause's toString, naming the read failure.
     */
    public LoadModuleException(Throwable cause) {
        super(cause);
    }
}
