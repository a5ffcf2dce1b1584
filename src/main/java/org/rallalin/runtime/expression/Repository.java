/*
 * Read access to declarations by symbol or identifier string, implemented by Registry and
 * ClasspathRepository.
 */
package org.rallalin.runtime.expression;

import java.util.Set;

import org.rallalin.SterlingException;

public interface Repository {

    boolean isDefined(Symbol symbol);

    Expression get(Symbol symbol) throws SterlingException;

    Expression get(String identifier) throws SterlingException;

    Set<DeclaredExpression> getAll();
}
