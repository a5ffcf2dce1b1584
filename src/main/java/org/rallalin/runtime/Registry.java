/*
 * Maps symbols to their declarations and refuses to replace an existing entry. ClasspathRepository
 * fills it both from direct adds and from compiled modules, and reads it for every lookup.
 */
package org.rallalin.runtime;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.rallalin.SterlingException;
import org.rallalin.runtime.exception.RedefinedReferenceException;
import org.rallalin.runtime.exception.UndefinedReferenceException;
import org.rallalin.runtime.expression.DeclaredExpression;
import org.rallalin.runtime.expression.Expression;
import org.rallalin.runtime.expression.ExpressionFactory;
import org.rallalin.runtime.expression.Repository;
import org.rallalin.runtime.expression.Symbol;

public class Registry implements Repository {

    private final Map<Symbol, DeclaredExpression> declarations;

    public Registry() {
        this.declarations = new HashMap<>();
    }

    /**
     * Returns this so that adds can be chained.
     */
    public Registry add(DeclaredExpression declaration) throws SterlingException {
        if (isDefined(declaration.getSymbol())) {
            throw new RedefinedReferenceException("Cannot redefine reference '" + declaration.getSymbol() + "'");
        }
        declarations.put(declaration.getSymbol(), declaration);
        return this;
    }

    /**
     * Adds in the set's iteration order and stops at the first redefinition, keeping the
     * declarations already added.
     */
    public void addAll(Set<DeclaredExpression> declarations) throws SterlingException {
        for (DeclaredExpression declaration : declarations) {
            add(declaration);
        }
    }

    @Override
    public boolean isDefined(Symbol symbol) {
        return declarations.containsKey(symbol);
    }

    @Override
    public Expression get(Symbol symbol) throws SterlingException {
        if (isDefined(symbol)) {
            return declarations.get(symbol).getExpression();
        }
        // An unknown symbol is an error here rather than a null result.
        throw new UndefinedReferenceException("Reference '" + symbol.getValue() + "' is not defined");
    }

    @Override
    public Expression get(String identifier) throws SterlingException {
        return get(ExpressionFactory.symbol(identifier));
    }

    @Override
    public Set<DeclaredExpression> getAll() {
        // A new set, so changes to it do not alter the map; the declarations inside are the stored
        // ones.
        return new HashSet<>(declarations.values());
    }
}
