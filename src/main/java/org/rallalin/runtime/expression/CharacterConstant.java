/*
 * Gives a character its comparison and conversion members. Each comparison answers a closure that
 * compares the character's code with the right operand converted to an integer. Conversions answer
 * new constants, and any other name falls to the members every value has.
 */
package org.rallalin.runtime.expression;

import static org.rallalin.runtime.expression.ExpressionFactory.constant;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>CharacterConstant is an Expression implementation that represents a single
 * Sterling character. Characters compare by their code, the right operand
 * converted to an integer.</p>
 */
public class CharacterConstant extends Expression {

	private final char value;

	public CharacterConstant(char value) {
		this.value = value;
	}

	@Override
	public Expression access(Expression member) throws SterlingException {
		
		Symbol symbol = ExpressionConversions.convertSymbol(member);
		switch (symbol.getValue()) {
		case "<":
			// The operand goes through convertInteger, so a character operand is converted by its
			// own toInteger: 'a' < 'b' compares 97 with 98 and gives True.
			return new Closure(this, symbol, operand -> constant(this.value < code(operand)));
		case "<=":
			return new Closure(this, symbol, operand -> constant(this.value <= code(operand)));
		case ">":
			return new Closure(this, symbol, operand -> constant(this.value > code(operand)));
		case ">=":
			return new Closure(this, symbol, operand -> constant(this.value >= code(operand)));
		case "toInteger":
			// The cast picks the int overload of constant; without it, the char overload would
			// answer another character.
			return constant((int) this.value);
		case "toString":
			return constant(String.valueOf(this.value));
		default:
			return super.access(member);
		}
	}

	@Override
	public boolean equals(Object o) {
		// Only another character can be equal, so 'a' == 97 gives False even though 'a' < 98 gives
		// True.
		return o == this ||
			   o instanceof CharacterConstant 
			 	&& this.value == ((CharacterConstant)o).value;
	}

	@Override
	public int hashCode() {
		return Character.hashCode(this.value);
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, "'" + this.value + "'");
	}

	private static int code(Expression operand) throws SterlingException {
		return ExpressionConversions.convertInteger(operand).getValue();
	}
}
