package org.rallalin.runtime.expression;

import org.rallalin.SterlingException;
import org.rallalin.runtime.exception.UndefinedMemberException;

/**
 * <p>Expression is the base of every Sterling runtime expression. A reducible
 * expression (an application, access, conditional or reference) stands for the
 * value it reduces to; every other expression is a value. Members are read by
 * symbol through access, and binary operators are members that answer a
 * closure to be applied to the right operand.</p>
 */
public abstract class Expression {

	/**
	 * <p>Reduces the given expression until it is a value. Nothing is reduced
	 * before it is needed, so an argument that is never used is never
	 * reduced.</p>
	 * @param expression Expression to be reduced.
	 * @return Value the expression stands for.
	 * @throws SterlingException An exception occurred during the operation.
	 */
	static Expression evaluate(Expression expression) throws SterlingException {
		// Each pass takes one step. The loop stops at the first value, and an expression that
		// never reaches one keeps it running.
		Expression value = expression;
		while (value.isReducible()) {
			value = value.reduce();
		}
		return value;
	}

	/**
	 * <p>Accepts the given visitor; expressions with no parts of their own are
	 * visited as plain expressions.</p>
	 * @param visitor Visitor to be accepted.
	 * @param data Data handed on to the visitor.
	 * @return Result of the visit.
	 * @throws SterlingException An exception occurred during the operation.
	 */
	public <R, D> R accept(ExpressionVisitor<R, D> visitor, D data)
			throws SterlingException {

		return visitor.visitExpression(this, data);
	}

	/**
	 * <p>Returns the member of the given name. A reducible expression answers
	 * with the members of its value; a value answers isNothing, toString, ==,
	 * != and ??, and subclasses add their own.</p>
	 * @param member Expression converting to the symbol of the member.
	 * @return Expression of the member.
	 * @throws SterlingException The member is not defined.
	 */
	public Expression access(Expression member) throws SterlingException {

		// Members belong to values, so a reducible expression is evaluated first. This is what
		// lets AccessExpression.reduce pass an unreduced target.
		if (isReducible()) {
			return evaluate(this).access(member);
		}
		Symbol symbol = ExpressionConversions.convertSymbol(member);
		switch (symbol.getValue()) {
		case "isNothing":
			// A value that does not override this member is never Nothing, so ?? returns it
			// unchanged.
			return BooleanConstant.FALSE;
		case "toString":
			// This uses the Java toString, the stringify form, unless a subclass answers toString
			// itself.
			return ExpressionFactory.constant(toString());
		case "==":
			// This is already a value. The right operand is evaluated so that equals compares
			// values, not unreduced expressions.
			return new Closure(this, symbol, operand ->
				ExpressionFactory.constant(equals(evaluate(operand))));
		case "!=":
			return new Closure(this, symbol, operand ->
				ExpressionFactory.constant(!equals(evaluate(operand))));
		case "??":
			// The operand is only reduced where this is Nothing.
			return new Closure(this, symbol, operand -> ExpressionConversions.convertBoolean(
				access(ExpressionFactory.symbol("isNothing"))).isTrue() ? operand : this);
		default:
			// Subclasses fall back here for unknown names, so every undefined member ends in this
			// exception.
			throw new UndefinedMemberException("Member '" + symbol.getValue() 
				+ "' is not defined for " + this);
		}
	}

	/**
	 * <p>Applies this expression to the given argument, which stays unreduced. A
	 * reducible expression applies its value; other values cannot be
	 * applied.</p>
	 * @param argument Argument of the application.
	 * @return Result of the application.
	 * @throws SterlingException The expression cannot be applied.
	 */
	public Expression apply(Expression argument) throws SterlingException {

		if (isReducible()) {
			return evaluate(this).apply(argument);
		}
		// Any value whose class does not override apply fails here.
		throw new UndefinedMemberException(this + " cannot be applied");
	}

	/**
	 * <p>Takes one step towards the value this expression stands for; a value
	 * is its own.</p>
	 * @return Expression after the step.
	 * @throws SterlingException An exception occurred during the operation.
	 */
	public Expression reduce() throws SterlingException {
		return this;
	}

	/**
	 * <p>Returns true if this expression is not yet a value.</p>
	 * @return True if this expression is not yet a value.
	 */
	protected boolean isReducible() {
		// Only subclasses that override this to true are ever stepped by evaluate.
		return false;
	}
}
