package org.rallalin.source.parser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.rallalin.SterlingException;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.SourceNode;

/**
 * <p>ParserTable represents the parser table to be used by TableDrivenParsers.</p>
 */
public class ParserTable {

	/**
	 * <p>Action to be performed for an invalid grammar state.</p>
	 */
	private static final ParserAction ERROR = new ParserAction() {
		
		// Shared by every table. It defers to the parser, which either tries the next backtracking
		// alternative or reports the parse error.
		@Override
		public void invoke(TableDrivenParser parser) throws SterlingException {
			parser.error();
		}
	};

	/**
	 * <p>Initializes the parsing table for the given collection of parser rules.</p>
	 * @param rules Collection of parser rules to register to the parsing table.
	 * @return Map of ParserState keys to ParserAction values.
	 */
	private static Map<ParserState, ParserAction> initTable(Collection<ParserRule> rules) {

		// Each state may map to exactly one action. A second rule with an equal ParserState throws
		// IllegalArgumentException rather than replacing the first.
		Map<ParserState, ParserAction> stateActionMap = new ConcurrentHashMap<>();
		for (ParserRule rule : rules) {
			if (!stateActionMap.containsKey(rule.getState())) {
				stateActionMap.put(rule.getState(), rule.getAction());
			}
			else {
				throw new IllegalArgumentException("Duplicate rule for parser state " 
					+ rule.getState());
			}
		}
		return stateActionMap;
	}

	/**
	 * <p>Initializes the look-ahead map for the given collection of parser rules.</p>
	 * @param rules Collection of parser rules to register to the look-ahead map.
	 * @return Map of NodeKind keys to lists of look-ahead token kinds.
	 */
	private static Map<NodeKind, List<NodeKind>> initLookAheadMap(
			Collection<ParserRule> rules) {

		// Collects every look-ahead registered for a stack kind, in rule order. These are the
		// tokens the scanner may be asked to expect for that kind.
		Map<NodeKind, List<NodeKind>> lookAheadMap = new ConcurrentHashMap<>();
		for (ParserRule rule : rules) {
			ParserState state = rule.getState();
			if (!lookAheadMap.containsKey(state.getStack())) {
				lookAheadMap.put(state.getStack(), new CopyOnWriteArrayList<>());
			}
			lookAheadMap.get(state.getStack()).add(state.getLookAhead());
		}
		return lookAheadMap;
	}

	/**
	 * <p>Map of NodeKind keys to a list of look-ahead token kinds that may follow
	 * for the node's kind.</p>
	 */
	private final Map<NodeKind, List<NodeKind>> lookAheadMap;

	/**
	 * <p>ParserAction to be performed for a invalid grammar state.</p>
	 */
	private final ParserAction errorAction;
	
	/**
	 * <p>Map of ParserState keys to parser action values representing the parser table.</p>
	 */
	private final Map<ParserState, ParserAction> table;
	
	/**
	 * <p>Creates a new ParserTable instance.</p>
	 * @param rules Collection of parser rules used to initialize the table.
	 */
	public ParserTable(Collection<ParserRule> rules) {
		// The look-ahead map is built first, but initTable still throws on duplicate states, so no
		// table is created from duplicate rules.
		this.lookAheadMap = initLookAheadMap(rules);
		this.table = initTable(rules);
		this.errorAction = ERROR;
	}
	
	/**
	 * <p>Returns the action to be performed when using the given state.</p>
	 * @param state ParserState describing a possible parser state.
	 * @return Action to be performed when using the given state.
	 */
	public ParserAction getAction(ParserState state) {
		
		// States with no rule map to the error action, so callers never receive null.
		if (this.table.containsKey(state)) {
			return this.table.get(state);
		}
		return this.errorAction;
	}

	/**
	 * <p>Returns the error-handling action for an invalid grammar state.</p>
	 * @return Error-handling action for an invalid grammar state.
	 */
	public ParserAction getErrorAction() {
		return this.errorAction;
	}
	
	/**
	 * <p>Returns the possible look-ahead token types that may follow the given
	 * node's kind; throws an IllegalStateException if none are registered.</p>
	 * @param node SourceNode representing the non-terminal node.
	 * @return Possible look-ahead token types that may follow.
	 */
	public List<NodeKind> getLookAhead(SourceNode node) {

		NodeKind stack = node.getKind();
		if (this.hasLookAhead(stack)) {
			// Returns a copy, so callers can change the list without altering the table.
			return new ArrayList<>(lookAheadMap.get(stack));
		}
		// A kind with no rules at all is treated as a table defect, not a parse error, hence an
		// unchecked exception.
		throw new IllegalStateException("No look-ahead tokens registered to " + stack);
	}
	
	/**
	 * <p>Returns true if the given node's kind can allow specific token types
	 * to follow it in the parsing stage.</p>
	 * @param stack Stack type construct representing the node's kind.
	 * @return True if the given node's kind can allow specific token types
	 * to follow it in the parsing stage.
	 */
	private boolean hasLookAhead(NodeKind stack) {
		return this.lookAheadMap.containsKey(stack);
	}
}
