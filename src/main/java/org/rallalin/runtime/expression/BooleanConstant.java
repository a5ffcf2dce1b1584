package org.rallalin.runtime.expression;

import static org.rallalin.runtime.expression.ExpressionFactory.constant;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>BooleanConstant is an Expression implementation that represents one of the
 * two Sterling boolean values.</p>
 */
public final class BooleanConstant extends Expression {

	/**
	 * The constructor is private, so these are the only instances. The inherited identity equals
	 * is therefore enough for == and !=.
	 */
	public static final BooleanConstant TRUE = new BooleanConstant(true);

	public static final BooleanConstant FALSE = new BooleanConstant(false);

	private final boolean value;

	private BooleanConstant(boolean value) {
		this.value = value;
	}

	@Override
	public Expression access(Expression member) throws SterlingException {
		
		Symbol symbol = ExpressionConversions.convertSymbol(member);
		switch (symbol.getValue()) {
		case "&&":
			// The right operand is reduced only where it decides the result.
			return new Closure(this, symbol, operand -> 
				this.value ? ExpressionConversions.convertBoolean(operand) : FALSE);
		case "||":
			// || mirrors &&: TRUE answers at once and leaves the operand unreduced.
			return new Closure(this, symbol, operand -> 
				this.value ? TRUE : ExpressionConversions.convertBoolean(operand));
		case "!":
			return constant(!this.value);
		case "toBoolean":
			return this;
		case "toString":
			// The text is capitalised, unlike Java's "true" and "false".
			return constant(this.value ? "True" : "False");
		default:
			return super.access(member);
		}
	}

	/**
	 * <p>Returns the native value of this constant.</p>
	 * @return True for TRUE.
	 */
	public boolean isTrue() {
		return this.value;
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, this.value);
	}
}
