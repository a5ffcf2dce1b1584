package org.rallalin.runtime.expression;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>LambdaExpression is an Expression implementation that represents a
 * function of one variable. Applying it gives its body with the variable
 * replaced by the unreduced argument.</p>
 */
public class LambdaExpression extends Expression {

	private final Variable variable;
	private final Expression body;

	/**
	 * <p>Creates a new LambdaExpression instance.</p>
	 * @param variable Variable bound by the lambda.
	 * @param body Body of the lambda.
	 */
	public LambdaExpression(Variable variable, Expression body) {
		this.variable = variable;
		this.body = body;
	}

	@Override
	public <R, D> R accept(ExpressionVisitor<R, D> visitor, D data) 
			throws SterlingException {
		
		return visitor.visitLambda(this, data);
	}

	@Override
	public Expression apply(Expression argument) throws SterlingException {
		// A lambda is a value, so this is called directly. The body comes back with the variable
		// replaced by the unreduced argument, and it may still be reducible. Equality is identity.
		return this.body.accept(new Substitution(this.variable, argument), null);
	}

	public Expression getBody() {
		return this.body;
	}

	public Variable getVariable() {
		return this.variable;
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, this.variable, this.body);
	}
}
