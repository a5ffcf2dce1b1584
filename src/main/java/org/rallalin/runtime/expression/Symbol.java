package org.rallalin.runtime.expression;

import java.util.Objects;

/**
 * <p>Symbol is an Expression implementation that represents a name, such as
 * the name of a member or the qualified name of a declaration. Symbols are
 * equal by their names.</p>
 */
public class Symbol extends Expression {

	/**
	 * <p>Name of the symbol.</p>
	 */
	private final String value;

	/**
	 * <p>Creates a new Symbol instance with the given name.</p>
	 * @param value Name of the symbol.
	 */
	public Symbol(String value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		// Equality goes by name only, so two instances named alike are one map key. Two null names
		// are equal.
		return o == this ||
			   o instanceof Symbol 
			 	&& Objects.equals(this.value, ((Symbol)o).value);
	}

	public String getValue() {
		return this.value;
	}

	@Override
	public int hashCode() {
		// The hash uses the name alone so that it agrees with equals.
		return Objects.hash(this.value);
	}

	/**
	 * <p>Returns the name itself, as the messages that quote a symbol show it.</p>
	 */
	@Override
	public String toString() {
		return this.value;
	}
}
