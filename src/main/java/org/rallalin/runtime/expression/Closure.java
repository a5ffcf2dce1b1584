package org.rallalin.runtime.expression;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>Closure is an Expression implementation that represents a binary operator
 * accessed on its left operand. Applying it to the right operand performs the
 * operation, which reduces that operand only if it needs it.</p>
 */
final class Closure extends Expression {

	/**
	 * <p>Operation performed on the right operand.</p>
	 */
	interface Operation {
		Expression apply(Expression operand) throws SterlingException;
	}

	/**
	 * The operand and operator are read only by toString; the operation already captures what it
	 * needs.
	 */
	private final Expression operand;
	private final Symbol operator;
	private final Operation operation;

	/**
	 * <p>Creates a new Closure instance.</p>
	 * @param operand Left operand the operator was accessed on.
	 * @param operator Symbol of the operator.
	 * @param operation Operation performed on the right operand.
	 */
	public Closure(Expression operand, Symbol operator, Operation operation) {
		this.operand = operand;
		this.operator = operator;
		this.operation = operation;
	}

	@Override
	public Expression apply(Expression argument) throws SterlingException {
		// A closure is a value, so apply runs the operation directly; the argument arrives
		// unreduced. Equality is identity.
		return this.operation.apply(argument);
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, this.operand, this.operator);
	}
}
