package org.rallalin.source.parser;

/**
 * <p>ParserRule is an object construct that represents an action that is to be
 * performed given a specific parser state.</p>
 */
public class ParserRule {
	
	/**
	 * <p>Creates a new ParserRule instance from the given input state and
	 * action to be performed.</p>
	 * @param state State to be matched in order to trigger the action.
	 * @param action Action to be performed for the given trigger state.
	 * @return New ParserRule instance.
	 */
	public static ParserRule rule(ParserState state, ParserAction action) {
		// Same as the constructor. It exists so rule tables can be written as a list of rule(...)
		// calls.
		return new ParserRule(state, action);
	}

	/**
	 * <p>Action to be performed for the given trigger state.</p>
	 */
	private final ParserAction action;

	/**
	 * <p>State to be matched in order to trigger the action.</p>
	 */
	private final ParserState state;
	
	/**
	 * <p>Creates a new ParserRule instance from the given input state and action.</p>
	 * @param state State to be matched in order to trigger the action.
	 * @param action Action to be performed for the given trigger state.
	 */
	public ParserRule(ParserState state, ParserAction action) {
		// A rule pairs one state (stack kind plus look-ahead) with one action. ParserTable rejects
		// two rules whose states are equal.
		this.state = state;
		this.action = action;
	}
	
	/**
	 * <p>Returns the action to be performed given the trigger state.</p>
	 * @return Action to be performed given the trigger state.
	 */
	public ParserAction getAction() {
		return this.action;
	}
	
	/**
	 * <p>Returns the trigger state for this rule.</p>
	 * @return Trigger state for this rule.
	 */
	public ParserState getState() {
		return this.state;
	}
}
