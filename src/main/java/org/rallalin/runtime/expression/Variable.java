package org.rallalin.runtime.expression;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>Variable is an Expression implementation that represents the parameter of
 * a lambda or object. Each instance is a variable of its own, whatever its
 * name, so only the lambda that defined it replaces it.</p>
 */
public class Variable extends Expression {

	/**
	 * <p>Name of the variable in the source.</p>
	 */
	private final String identifier;

	/**
	 * <p>Creates a new Variable instance with the given name.</p>
	 * @param identifier Name of the variable in the source.
	 */
	public Variable(String identifier) {
		// There is no equals override, so two Variables with the same identifier are never equal.
		this.identifier = identifier;
	}

	@Override
	public <R, D> R accept(ExpressionVisitor<R, D> visitor, D data) 
			throws SterlingException {
		
		return visitor.visitVariable(this, data);
	}

	public String getIdentifier() {
		return this.identifier;
	}

	@Override
	public String toString() {
		// Only the identifier is shown. Distinct variables with the same name print alike.
		return StringUtil.stringify(this, this.identifier);
	}
}
