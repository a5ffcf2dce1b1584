package org.rallalin.runtime.expression;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>ConditionalExpression is an Expression implementation that represents a
 * choice between two paths by a condition; only the chosen path is
 * reduced.</p>
 */
public class ConditionalExpression extends Expression {

	private final Expression condition;
	private final Expression truePath;
	private final Expression falsePath;

	/**
	 * <p>Creates a new ConditionalExpression instance.</p>
	 * @param condition Expression converting to a boolean.
	 * @param truePath Expression chosen where the condition is true.
	 * @param falsePath Expression chosen where the condition is false.
	 */
	public ConditionalExpression(Expression condition, Expression truePath, 
		Expression falsePath) {

		this.condition = condition;
		this.truePath = truePath;
		this.falsePath = falsePath;
	}

	@Override
	public <R, D> R accept(ExpressionVisitor<R, D> visitor, D data) 
			throws SterlingException {
		
		return visitor.visitConditional(this, data);
	}

	public Expression getCondition() {
		return this.condition;
	}

	public Expression getFalsePath() {
		return this.falsePath;
	}

	public Expression getTruePath() {
		return this.truePath;
	}

	@Override
	public Expression reduce() throws SterlingException {
		// The condition is reduced fully and converted through toBoolean if needed. A failed
		// conversion throws. The chosen path is returned unreduced, and the other path is never
		// touched.
		return ExpressionConversions.convertBoolean(this.condition).isTrue() 
			? this.truePath : this.falsePath;
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, this.condition, this.truePath, this.falsePath);
	}

	@Override
	protected boolean isReducible() {
		// This is always true, even for a constant condition, so the choice is made only by
		// reduction.
		return true;
	}
}
