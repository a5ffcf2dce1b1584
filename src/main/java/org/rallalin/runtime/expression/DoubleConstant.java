package org.rallalin.runtime.expression;

import static org.rallalin.runtime.expression.ExpressionFactory.constant;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>DoubleConstant is an Expression implementation that represents a single
 * Sterling double value. Its binary operators convert the right operand to a
 * double.</p>
 */
public class DoubleConstant extends Expression {

	private final double value;

	public DoubleConstant(double value) {
		this.value = value;
	}

	@Override
	public Expression access(Expression member) throws SterlingException {
		
		Symbol symbol = ExpressionConversions.convertSymbol(member);
		switch (symbol.getValue()) {
		case "+":
			return new Closure(this, symbol, operand -> constant(this.value + real(operand)));
		case "-":
			return new Closure(this, symbol, operand -> constant(this.value - real(operand)));
		case "*":
			return new Closure(this, symbol, operand -> constant(this.value * real(operand)));
		case "/":
			// Division follows Java doubles: 1.0 / 0 gives Infinity rather than an exception, and
			// 5.5 % 2 gives 1.5.
			return new Closure(this, symbol, operand -> constant(this.value / real(operand)));
		case "%":
			return new Closure(this, symbol, operand -> constant(this.value % real(operand)));
		case "<":
			return new Closure(this, symbol, operand -> constant(this.value < real(operand)));
		case "<=":
			return new Closure(this, symbol, operand -> constant(this.value <= real(operand)));
		case ">":
			return new Closure(this, symbol, operand -> constant(this.value > real(operand)));
		case ">=":
			return new Closure(this, symbol, operand -> constant(this.value >= real(operand)));
		case "positive":
			return this;
		case "negative":
			return constant(-this.value);
		case "toDouble":
			return this;
		case "toInteger":
			// The cast truncates towards zero and clamps to the int range: 7.9 gives 7, -7.9 gives
			// -7 and NaN gives 0.
			return constant((int) this.value);
		case "toString":
			return constant(Double.toString(this.value));
		default:
			return super.access(member);
		}
	}

	@Override
	public boolean equals(Object o) {
		// Double.compare makes NaN equal to itself and 0.0 unequal to -0.0, unlike the primitive
		// comparisons that the operators above use.
		return o == this ||
			   o instanceof DoubleConstant 
			 	&& Double.compare(this.value, ((DoubleConstant)o).value) == 0;
	}

	public double getValue() {
		return this.value;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(this.value);
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, this.value);
	}

	private static double real(Expression operand) throws SterlingException {
		return ExpressionConversions.convertDouble(operand).getValue();
	}
}
