/*
 * Gives an int its arithmetic, bitwise, shift, comparison and conversion members. Each binary
 * operator answers a closure that converts the right operand with convertInteger only when it is
 * applied, so a double operand such as 2.9 is truncated to 2 through its own toInteger member.
 * Unary members and conversions answer at once, and other names fall to the members every value
 * has.
 */
package org.rallalin.runtime.expression;

import static org.rallalin.runtime.expression.ExpressionFactory.constant;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>IntegerConstant is an Expression implementation that represents a single
 * Sterling integer value. Its binary operators convert the right operand to an
 * integer.</p>
 */
public class IntegerConstant extends Expression {

	private final int value;

	public IntegerConstant(int value) {
		this.value = value;
	}

	@Override
	public Expression access(Expression member) throws SterlingException {
		
		Symbol symbol = ExpressionConversions.convertSymbol(member);
		switch (symbol.getValue()) {
		case "+":
			// Arithmetic wraps on overflow as Java ints do: 2147483647 + 1 gives -2147483648.
			return new Closure(this, symbol, operand -> constant(this.value + integer(operand)));
		case "-":
			return new Closure(this, symbol, operand -> constant(this.value - integer(operand)));
		case "*":
			return new Closure(this, symbol, operand -> constant(this.value * integer(operand)));
		case "/":
			// Division truncates towards zero, so -7 / 2 gives -3 and -7 % 2 gives -1. A zero
			// right operand makes Java throw ArithmeticException.
			return new Closure(this, symbol, operand -> constant(this.value / integer(operand)));
		case "%":
			return new Closure(this, symbol, operand -> constant(this.value % integer(operand)));
		case "<<":
			// Java uses only the low five bits of the shift count, so 1 << 33 gives 2.
			return new Closure(this, symbol, operand -> constant(this.value << integer(operand)));
		case ">>":
			return new Closure(this, symbol, operand -> constant(this.value >> integer(operand)));
		case ">>>":
			// >> keeps the sign and >>> fills with zeros: -8 >> 1 gives -4, while -8 >>> 1 gives
			// 2147483644.
			return new Closure(this, symbol, operand -> constant(this.value >>> integer(operand)));
		case "&":
			return new Closure(this, symbol, operand -> constant(this.value & integer(operand)));
		case "|":
			return new Closure(this, symbol, operand -> constant(this.value | integer(operand)));
		case "^":
			return new Closure(this, symbol, operand -> constant(this.value ^ integer(operand)));
		case "<":
			return new Closure(this, symbol, operand -> constant(this.value < integer(operand)));
		case "<=":
			return new Closure(this, symbol, operand -> constant(this.value <= integer(operand)));
		case ">":
			return new Closure(this, symbol, operand -> constant(this.value > integer(operand)));
		case ">=":
			return new Closure(this, symbol, operand -> constant(this.value >= integer(operand)));
		case "~":
			return constant(~this.value);
		case "positive":
			return this;
		case "negative":
			// Negating the smallest int gives itself, -2147483648.
			return constant(-this.value);
		case "toDouble":
			return constant((double) this.value);
		case "toInteger":
			return this;
		case "toString":
			return constant(Integer.toString(this.value));
		default:
			return super.access(member);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o == this ||
			   o instanceof IntegerConstant 
			 	&& this.value == ((IntegerConstant)o).value;
	}

	public int getValue() {
		return this.value;
	}

	@Override
	public int hashCode() {
		return Integer.hashCode(this.value);
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, this.value);
	}

	private static int integer(Expression operand) throws SterlingException {
		return ExpressionConversions.convertInteger(operand).getValue();
	}
}
