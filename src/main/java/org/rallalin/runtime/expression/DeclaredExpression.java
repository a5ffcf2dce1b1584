package org.rallalin.runtime.expression;

import org.rallalin.util.StringUtil;

/**
 * <p>DeclaredExpression pairs an expression with the symbol it is declared
 * under. Each declaration is distinct, so declaring one name twice yields two
 * declarations that a registry can refuse.</p>
 */
public class DeclaredExpression {

	/**
	 * equals and hashCode stay Object's. Two declarations with the same symbol and expression
	 * therefore remain distinct in a set.
	 */
	private final Symbol symbol;
	private final Expression expression;

	/**
	 * <p>Creates a new DeclaredExpression instance.</p>
	 * @param symbol Symbol the expression is declared under.
	 * @param expression Declared expression.
	 */
	public DeclaredExpression(Symbol symbol, Expression expression) {
		this.symbol = symbol;
		this.expression = expression;
	}

	public Expression getExpression() {
		return this.expression;
	}

	public Symbol getSymbol() {
		return this.symbol;
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, this.symbol, this.expression);
	}
}
