package org.rallalin.runtime;

import org.rallalin.SterlingException;
import org.rallalin.runtime.expression.Expression;
import org.rallalin.runtime.expression.ModuleExpression;
import org.rallalin.runtime.expression.Symbol;

/**
 * The store of every module's declarations, loading a module when one of its names is first
 * asked for.
 */
public interface GlobalModule {

    /**
     * Returns the expression declared under the qualified identifier, such as "a/b" for b in
     * module a.
     */
    Expression load(String identifier) throws SterlingException;

    /**
     * Returns the module of the given name, its declarations keyed by their names within it.
     */
    ModuleExpression loadModule(Symbol module) throws SterlingException;
}
