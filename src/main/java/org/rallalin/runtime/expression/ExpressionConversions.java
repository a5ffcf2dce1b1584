package org.rallalin.runtime.expression;

import org.rallalin.SterlingException;
import org.rallalin.runtime.exception.ConversionException;

/**
 * <p>ExpressionConversions converts expressions to the values that operations
 * need. An expression is reduced first; a value of another type converts
 * through its to… member, such as toString.</p>
 */
public final class ExpressionConversions {

	public static BooleanConstant convertBoolean(Expression expression) 
			throws SterlingException {
		
		return convert(expression, BooleanConstant.class, "toBoolean");
	}

	public static DoubleConstant convertDouble(Expression expression) 
			throws SterlingException {
		
		return convert(expression, DoubleConstant.class, "toDouble");
	}

	public static IntegerConstant convertInteger(Expression expression) 
			throws SterlingException {
		
		return convert(expression, IntegerConstant.class, "toInteger");
	}

	public static StringConstant convertString(Expression expression) 
			throws SterlingException {
		
		return convert(expression, StringConstant.class, "toString");
	}

	public static Symbol convertSymbol(Expression expression) 
			throws SterlingException {
		
		return convert(expression, Symbol.class, "toSymbol");
	}

	/**
	 * <p>Returns the value of the expression as the given type, converting it
	 * through the given member where it is of another type.</p>
	 * @param expression Expression to be converted.
	 * @param type Class of the value needed.
	 * @param member Name of the member that converts to the type.
	 * @return Value of the given type.
	 * @throws SterlingException The value does not convert to the type.
	 */
	private static <T extends Expression> T convert(Expression expression, 
		Class<T> type, String member) throws SterlingException {

		// The expression is reduced first, so a reducible expression already of the type needs no
		// member call.
		Expression value = Expression.evaluate(expression);
		if (!type.isInstance(value)) {
			// A value of another type gets one step through the named member, whose result is
			// reduced too. A value lacking the member throws UndefinedMemberException instead.
			value = Expression.evaluate(value.access(ExpressionFactory.symbol(member)));
		}
		// Conversion is not chained: a member that answers yet another type fails here. For
		// example, convertSymbol on an integer fails, since it has no toSymbol member.
		if (!type.isInstance(value)) {
			// The message names the expression as given, not its reduced value.
			throw new ConversionException("Cannot convert " + expression + " to " 
				+ type.getSimpleName());
		}
		return type.cast(value);
	}

	private ExpressionConversions() {
	}
}
