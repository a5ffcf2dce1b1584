package org.rallalin.runtime.expression;

import java.util.Objects;

import org.rallalin.SterlingException;
import org.rallalin.runtime.exception.ConversionException;
import org.rallalin.util.StringUtil;

/**
 * <p>StringConstant is an Expression implementation that represents a single
 * Sterling string value.</p>
 */
public class StringConstant extends Expression {

	/**
	 * <p>String value of the string constant.</p>
	 */
	private final String value;

	/**
	 * <p>ConcatenateClosure is an Expression implementation that represents a
	 * closure defining the concatenation of this with another compatible Sterling
	 * string constant. This is to provide a means of concatenating instances
	 * of StringConstant in a lazy fashion.</p>
	 */
	private static final class ConcatenateClosure extends Expression {

		/**
		 * <p>Native string value of this closure.</p>
		 */
		private final String value;

		/**
		 * <p>Creates a new instance of ConcatenateClosure.</p>
		 * @param value String containing the value of this closure.
		 */
		public ConcatenateClosure(String value) {
			this.value = value;
		}

		@Override
		public Expression apply(Expression operand) throws SterlingException {
			// The left text is captured when "+" is accessed, and the operand is converted on
			// apply. "ab" + "cd" gives "abcd". An operand that cannot convert fails in
			// convertString.
			return new StringConstant(value 
				+ ExpressionConversions.convertString(operand).value);
		}

		@Override
		public String toString() {
			return StringUtil.stringify(this, '"' + value + '"');
		}
	}

	/**
	 * <p>Creates a new Sterling String instance with the given string value.</p>
	 * @param value String value of the Sterling String.
	 */
	public StringConstant(String value) {
		this.value = value;
	}
	
	@Override
	public Expression access(Expression member) throws SterlingException {
		
		Symbol symbol = ExpressionConversions.convertSymbol(member);
		switch (symbol.getValue()) {
		case "+":
			// "+" yields a closure, so concatenation takes two steps: access "+" on the left
			// string, then apply it to the right.
			return new ConcatenateClosure(this.value);
		case "toSymbol":
			return ExpressionFactory.symbol(this.value);
		case "toBoolean":
			return toBoolean();
		case "toInteger":
			return toInteger();
		case "toString":
			// Returns this instance itself, not a copy.
			return this;
		default:
			return super.access(member);
		}
	}
	
	@Override
	public boolean equals(Object o) {

		return o == this ||
			   o instanceof StringConstant 
			 	&& Objects.equals(this.value, ((StringConstant)o).value);
	}
	
	/**
	 * <p>Returns the string value of this instance.</p>
	 * @return String value of this instance.
	 */
	public String getValue() {
		return this.value;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(this.value);
	}
	
	@Override
	public String toString() {
		return StringUtil.stringify(this, '"' + value + '"');
	}
	
	/**
	 * <p>Returns the BooleanConstant representation of this string constant.</p>
	 * @return BooleanConstant representation of this string constant.
	 */
	private BooleanConstant toBoolean() {
		
		// Only "true", in any letter case, yields TRUE. "yes", "1", the empty string and null all
		// yield FALSE.
		return "true".equalsIgnoreCase(this.value) 
			? BooleanConstant.TRUE : BooleanConstant.FALSE;
	}
	
	/**
	 * <p>Returns the IntegerConstant representation of this string constant.</p>
	 * @return IntegerConstant representation of this string constant.
	 * @throws SterlingException An exception occurred during the operation.
	 */
	private IntegerConstant toInteger() throws SterlingException {
		try {
			// Accepts an optional sign followed by decimal digits. Surrounding spaces, "1.5", null
			// and values beyond int range such as "2147483648" throw NumberFormatException, which
			// is rethrown as ConversionException.
			return ExpressionFactory.constant(Integer.valueOf(this.value).intValue());
		}
		catch (NumberFormatException exception) {
			throw new ConversionException(exception);
		}
	}
}
