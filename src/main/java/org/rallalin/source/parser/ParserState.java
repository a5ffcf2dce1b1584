package org.rallalin.source.parser;

import java.util.Objects;

import org.rallalin.source.syntax.NodeKind;

/**
 * <p>ParserState is the key of the parser table: the kind of the node on top of
 * the parser's stack and the kind of the look-ahead token.</p>
 */
public final class ParserState {

	/**
	 * <p>Returns the state of the given stack kind and look-ahead kind.</p>
	 * @param stack Kind of the node on top of the stack.
	 * @param lookAhead Kind of the look-ahead token.
	 * @return New ParserState instance.
	 */
	public static ParserState state(NodeKind stack, NodeKind lookAhead) {
		return new ParserState(stack, lookAhead);
	}

	/**
	 * <p>Kind of the node on top of the stack.</p>
	 */
	private final NodeKind stack;

	/**
	 * <p>Kind of the look-ahead token.</p>
	 */
	private final NodeKind lookAhead;

	private ParserState(NodeKind stack, NodeKind lookAhead) {
		this.stack = stack;
		this.lookAhead = lookAhead;
	}

	@Override
	public boolean equals(Object o) {
		// Both kinds are compared by reference. Two states built from the same kinds are equal,
		// which lets a new state find its rule in the table.
		return o == this ||
			   o instanceof ParserState
				&& this.stack == ((ParserState)o).stack
				&& this.lookAhead == ((ParserState)o).lookAhead;
	}

	/**
	 * <p>Returns the kind of the look-ahead token.</p>
	 * @return Kind of the look-ahead token.
	 */
	public NodeKind getLookAhead() {
		return this.lookAhead;
	}

	/**
	 * <p>Returns the kind of the node on top of the stack.</p>
	 * @return Kind of the node on top of the stack.
	 */
	public NodeKind getStack() {
		return this.stack;
	}

	@Override
	public int hashCode() {
		// The hash is built from the same two fields as equals.
		return Objects.hash(this.stack, this.lookAhead);
	}

	@Override
	public String toString() {
		// This prints as "(stack, lookAhead)".
		return "(" + this.stack + ", " + this.lookAhead + ")";
	}
}
