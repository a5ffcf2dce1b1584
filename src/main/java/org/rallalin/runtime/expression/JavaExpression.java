package org.rallalin.runtime.expression;

import org.rallalin.util.StringUtil;

/**
 * <p>JavaExpression is an Expression implementation that represents the value
 * of the keyword java; it has the members every expression has.</p>
 */
public final class JavaExpression extends Expression {

	/**
	 * <p>Singular static instance of JavaExpression.</p>
	 */
	public static final JavaExpression JAVA = new JavaExpression();

	/**
	 * The private constructor makes JAVA the only instance, so identity equality always holds for
	 * it.
	 */
	private JavaExpression() {
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this);
	}
}
