package org.rallalin.runtime.expression;

import java.util.Objects;

import org.rallalin.SterlingException;
import org.rallalin.runtime.GlobalModule;
import org.rallalin.util.StringUtil;

/**
 * <p>Reference is an Expression implementation that represents an unreduced
 * reference to another Sterling global module.</p>
 */
public class Reference extends Expression {

	/**
	 * <p>Symbol construct representing quoted qualified name of referenced  
	 * module.</p>
	 */
	private final Symbol symbol;
	
	/**
	 * <p>Global module object representing the location of global module storage.</p>
	 */
	private final GlobalModule globalModule;
	
	/**
	 * <p>Creates a new Reference instance with the specified module name.</p>
	 * @param symbol Symbol construct representing qualified name of referenced 
	 * module.
	 */
	public Reference(Symbol symbol) {
		this.symbol = symbol;
		// References built this way cannot be reduced or applied, because reduce() dereferences
		// this field.
		this.globalModule = null;
	}

	/**
	 * <p>Creates a new Reference instance with the specified module name and
	 * module storage.</p>
	 * @param symbol Symbol construct representing qualified name of referenced 
	 * module.
	 * @param globalModule Global module object.
	 */
	public Reference(Symbol symbol, GlobalModule globalModule) {
		this.symbol = symbol;
		this.globalModule = globalModule;
	}
	
	@Override
	public <R, D> R accept(ExpressionVisitor<R, D> visitor, D data) 
			throws SterlingException {
		
		return visitor.visitReference(this, data);
	}
	
	@Override
	public Expression apply(Expression argument) throws SterlingException {
		// The module is loaded through reduce() on every application, and the argument goes to the
		// loaded result.
		return reduce().apply(argument);
	}
	
	@Override
	public boolean equals(Object o) {
		
		// Equality and hashCode use only the symbol. References to the same name are equal even
		// when their module storage differs.
		return o == this ||
			   o instanceof Reference 
			 	&& Objects.equals(this.symbol, ((Reference)o).symbol);
	}
	
	/**
	 * <p>Returns the symbol construct representing the qualified name of the
	 * reference.</p>
	 * @return Symbol construct representing the qualified name of the reference.
	 */
	public Symbol getSymbol() {
		return this.symbol;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(this.symbol);
	}
	
	@Override
	public Expression reduce() throws SterlingException {
		// Loads by the qualified name's string value on each call.
		return this.globalModule.load(this.symbol.getValue());
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, "'" + symbol + "'");
	}
	
	/**
	 * <p>Returns true to indicate that references are reducible.</p>
	 * @return True.
	 */
	@Override
	protected boolean isReducible() {
		return true;
	}
}
