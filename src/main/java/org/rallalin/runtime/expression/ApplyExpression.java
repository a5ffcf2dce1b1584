package org.rallalin.runtime.expression;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>ApplyExpression is an Expression implementation that represents the
 * application of a function to an unreduced argument.</p>
 */
public class ApplyExpression extends Expression {

	/**
	 * <p>Expression that is applied.</p>
	 */
	private final Expression function;

	/**
	 * <p>Argument of the application.</p>
	 */
	private final Expression argument;

	/**
	 * <p>Creates a new ApplyExpression of the given function to the given
	 * argument.</p>
	 * @param function Expression that is applied.
	 * @param argument Argument of the application.
	 */
	public ApplyExpression(Expression function, Expression argument) {
		this.function = function;
		this.argument = argument;
	}

	@Override
	public <R, D> R accept(ExpressionVisitor<R, D> visitor, D data) 
			throws SterlingException {
		
		return visitor.visitApply(this, data);
	}

	public Expression getArgument() {
		return this.argument;
	}

	public Expression getFunction() {
		return this.function;
	}

	@Override
	public Expression reduce() throws SterlingException {
		// The argument goes in unreduced, so the function decides whether it is ever reduced. A
		// reducible function is reduced inside apply first.
		return this.function.apply(this.argument);
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, this.function, this.argument);
	}

	@Override
	protected boolean isReducible() {
		// This is always true, even where the function turns out not to be applicable.
		return true;
	}
}
