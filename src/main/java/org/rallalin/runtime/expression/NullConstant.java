package org.rallalin.runtime.expression;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>NullConstant is an Expression implementation that represents a Sterling
 * constant with a singular "Nothing" value.</p>
 */
public class NullConstant extends Expression {

	/**
	 * <p>Singular static instance of NullConstant.</p>
	 */
	public static final NullConstant NULL = new NullConstant();
	
	/**
	 * <p>BooleanConstant that will always map to false for this NullConstant.</p>
	 */
	private final BooleanConstant booleanValue;

	/**
	 * <p>IntegerConstant that will always map to 0 for this NullConstant.</p>
	 */
	private final IntegerConstant integerValue;

	/**
	 * <p>StringConstant that will always map to "Nothing" for this NullConstant.</p>
	 */
	private final StringConstant stringValue;

	/**
	 * <p>Represents a sterling constant with a singular "Nothing" value.</p>
	 */
	private NullConstant() {

		// Built once, because the constructor is private and only NULL exists. Every conversion of
		// Nothing returns these same instances.
		this.booleanValue = ExpressionFactory.constant(false);
		this.integerValue = ExpressionFactory.constant(0);
		this.stringValue = ExpressionFactory.constant("Nothing");
	}
	
	@Override
	public Expression access(Expression member) throws SterlingException {
		
		Symbol symbol = ExpressionConversions.convertSymbol(member);
		switch (symbol.getValue()) {
		// Only Nothing answers true here. Names not listed below fall through to Expression's
		// default handling.
		case "isNothing":
			return BooleanConstant.TRUE;
		case "toBoolean":
			return this.booleanValue;
		case "toInteger":
			return this.integerValue;
		case "toString":
			return this.stringValue;
		default:
			return super.access(member);
		}
	}
	
	@Override
	public String toString() {
		return StringUtil.stringify(this);
	}
}
