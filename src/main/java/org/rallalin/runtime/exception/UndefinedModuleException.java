/*
 * Thrown by ClasspathRepository when the class loader finds no ".ag" resource for a module name.
 */
package org.rallalin.runtime.exception;

import org.rallalin.SterlingException;

public class UndefinedModuleException extends SterlingException {

    private static final long serialVersionUID = 1935726176733754571L;

    public UndefinedModuleException(String message) {
        super(message);
    }
}
