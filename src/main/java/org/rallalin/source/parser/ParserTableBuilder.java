package org.rallalin.source.parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rallalin.source.parser.TableDrivenParser.Derive;
import org.rallalin.source.parser.TableDrivenParser.TryDerive;
import org.rallalin.source.syntax.NodeKind;

/**
 * <p>ParserTableBuilder collects the rules of a parser table as fluent rows:
 * when a node kind sees one of some look-ahead kinds, it derives, tries or
 * outputs. Each row gives one rule per look-ahead kind, in the order written.</p>
 */
public class ParserTableBuilder {

	/**
	 * <p>Rules collected so far, in the order written.</p>
	 */
	private final List<ParserRule> rules;

	/**
	 * <p>Look-ahead kinds of the current row.</p>
	 */
	private final List<NodeKind> lookAheads;

	/**
	 * <p>Stack kind of the current row.</p>
	 */
	private NodeKind stack;

	/**
	 * <p>Creates a new ParserTableBuilder instance with no rules.</p>
	 */
	public ParserTableBuilder() {
		// Until when is called, stack is null, so rules added before any row have a null stack
		// kind.
		this.rules = new ArrayList<>();
		this.lookAheads = new ArrayList<>();
	}

	/**
	 * <p>Begins a row for the given stack kind.</p>
	 * @param stack Kind of the node on top of the stack.
	 * @return This builder.
	 */
	public ParserTableBuilder when(NodeKind stack) {
		// Starting a row drops the look-aheads of the previous one. Without this, earlier kinds
		// would get rules for the new stack kind.
		this.stack = stack;
		this.lookAheads.clear();
		return this;
	}

	/**
	 * <p>Adds the given look-ahead kinds to the current row.</p>
	 * @param kinds Look-ahead kinds.
	 * @return This builder.
	 */
	public ParserTableBuilder sees(NodeKind... kinds) {
		// Kinds are appended with duplicates kept. A kind listed twice yields two rules for the
		// same state.
		this.lookAheads.addAll(Arrays.asList(kinds));
		return this;
	}

	/**
	 * <p>Adds further look-ahead kinds to the current row.</p>
	 * @param kinds Look-ahead kinds.
	 * @return This builder.
	 */
	public ParserTableBuilder or(NodeKind... kinds) {
		return sees(kinds);
	}

	/**
	 * <p>Ends the current row by deriving the node into children of the given
	 * kinds.</p>
	 * @param kinds Kinds of the children, in the order they are parsed.
	 * @return This builder.
	 */
	public ParserTableBuilder derive(NodeKind... kinds) {
		return action(new Derive(kinds));
	}

	/**
	 * <p>Ends the current row by trying the given kinds in order, each as the
	 * node's single child.</p>
	 * @param kinds Kinds of the alternatives.
	 * @return This builder.
	 */
	public ParserTableBuilder tryDerive(NodeKind... kinds) {
		return action(new TryDerive(kinds));
	}

	/**
	 * <p>Ends the current row by deriving the node into nothing.</p>
	 * @return This builder.
	 */
	public ParserTableBuilder output() {
		// Output is a Derive with no kinds, so the node gets no children.
		return action(new Derive());
	}

	/**
	 * <p>Returns the table of the rules collected.</p>
	 * @return New ParserTable instance.
	 */
	public ParserTable getTable() {
		return new ParserTable(this.rules);
	}

	/**
	 * <p>Adds one rule with the given action for each look-ahead kind of the
	 * current row.</p>
	 * @param action Action of the row.
	 * @return This builder.
	 */
	private ParserTableBuilder action(ParserAction action) {
		// The look-aheads are not cleared here. A second action before the next when adds rules
		// again for the same states. All rules of a row share one action instance.
		for (NodeKind lookAhead : this.lookAheads) {
			this.rules.add(ParserRule.rule(ParserState.state(this.stack, lookAhead), action));
		}
		return this;
	}
}
