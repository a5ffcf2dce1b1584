package org.rallalin.source.parser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.rallalin.SterlingException;
import org.rallalin.source.exception.ParserException;
import org.rallalin.source.exception.ScannerException;
import org.rallalin.source.scanner.Scanner;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.SourceNode;

/**
 * <p>TableDrivenParser is a single-use instance implementation. It represents
 * a parsing engine whose behavior is to be determined by a single ParserTable
 * object. Each TableDrivenParser instance is to be used once for the parsing of a
 * specific input source.</p>
 */
public class TableDrivenParser {

	/**
	 * <p>Context-free constant ParserAction instance to be used when adding a
	 * terminal to the parse tree.</p>
	 */
	private static final ParserAction MATCH = new ParserAction() {

		// Used only when the top node is a terminal and the scanner expects its kind.
		@Override
		public void invoke(TableDrivenParser parser) throws SterlingException {
			parser.match();
		}
	};

	/**
	 * <p>Defines an object that describes a parsing decision: how to derive a node
	 * into child nodes.</p>
	 */
	public static class Derive implements ParserAction {
	
		/**
		 * <p>List of NodeKind objects indicating the node kinds to derive to when
		 * converting the current node.</p>
		 */
		private final List<NodeKind> kinds;
	
		/**
		 * <p>Creates a new Derive instance for the given list of node kinds.</p>
		 * @param kinds Array of NodeKind values representing derived SourceNode instances.
		 */
		public Derive(NodeKind... kinds) {
			this.kinds = Arrays.asList(kinds);
		}
	
		/**
		 * <p>Derives the given node to child nodes, as if the parent node's kind is the
		 * same as the kind associated with this derive object.</p>
		 * @param parser TableDrivenParser that is to receive the child nodes to be
		 * derived from the given parent node.
		 * @param parent SourceNode parent node that is to be derived into separate
		 * child nodes.
		 */
		public void derive(TableDrivenParser parser, SourceNode parent) {
	
			// Children are attached to the parent in declaration order, then pushed through a
			// local stack to reverse them. For kinds A, B, C the parser stack ends with A on top,
			// so A is parsed first. Derive() with no kinds attaches and pushes nothing.
			Deque<SourceNode> children = new ArrayDeque<>();
			for (NodeKind kind : this.kinds) {
	
				SourceNode child = kind.createNode();
				parent.addChild(child);
				children.push(child);
			}
	
			while (children.size() > 0) {
				// Each push goes through parser.push, so an open try sees every derived child.
				parser.push(children.pop());
			}
		}
	
		/**
		 * <p>Derives the current parser node to child node instances of the kinds
		 * associated with this derive.</p>
		 * @param parser TableDrivenParser that is to receive the child nodes to be
		 * derived from this parser node.
		 * @throws ParserException An exception occurred during the operation.
		 */
		@Override
		public void invoke(TableDrivenParser parser)
				throws ParserException {
	
			// The current node is popped, and it stays reachable only as a parent in the tree.
			derive(parser, parser.output());
		}
	}

	/**
	 * <p>Maintains internal Derive stack. Ensures correct ordering of attempts as
	 * the parser explores the possible derivations available for the current parse
	 * node.</p>
	 */
	private static final class TryManager {

		/**
		 * <p>Stack of TryState objects.</p>
		 */
		private final Deque<TryState> tries;

		/**
		 * <p>Creates a new TryManager instance.</p>
		 */
		public TryManager() {
			this.tries = new ArrayDeque<>();
		}

		/**
		 * <p>Begins a backtrack attempt as described by the given list of derivations.</p>
		 * @param parser Parser on which the derivations are to be invoked.
		 * @param parent SourceNode representing the node on which the list of
		 * derivations are to be applied.
		 * @param derivations List of Derive objects, each representing a potential
		 * grammar derivation.
		 */
		public void begin(TableDrivenParser parser, SourceNode parent,
				List<Derive> derivations) {

			// The try is pushed before begin(). The first derivation's pushes are then checked
			// against this try, not an enclosing one.
			this.push(new TryState(parser, parent, derivations));
			this.currentTry().begin();
		}

		/**
		 * <p>Handles the given parser issue based on the current top of the try stack.
		 * Returns true if there was an issue to consume; false indicates that no
		 * top of the try stack is there to consume the issue.</p>
		 * @return True if there was an issue to consume; false indicates that no
		 * top of the try stack is there to consume the issue.
		 */
		public boolean handleError() {

			// Only the innermost try is consulted. If it has no alternatives left it returns
			// false, and the error goes to the scanner.
			return this.hasTries() && this.currentTry().handleError();
		}

		/**
		 * <p>Handles the given parser push based on the current top of the try stack.</p>
		 * @param node SourceNode to be pushed into the parser's stack.
		 */
		public void handlePush(SourceNode node) {

			// The try is dropped only once its transaction has been committed.
			if (this.hasTries() && this.currentTry().handlePush(node)) {
				this.tries.pop();
			}
		}

		/**
		 * <p>Pushes the given TryState into the try stack.</p>
		 * @param state TryState instance to be used in a new backtrack attempt.
		 */
		public void push(TryState state) {
			this.tries.push(state);
		}

		/**
		 * <p>Returns the top of the try stack.</p>
		 * @return Top of the try stack.
		 */
		private TryState currentTry() {
			return this.tries.peek();
		}

		/**
		 * <p>Returns true if there are any outstanding backtrack attempts.</p>
		 * @return True if there are any outstanding backtrack attempts.
		 */
		private boolean hasTries() {
			return this.tries.size() > 0;
		}
	}

	/**
	 * <p>Represents a backtracking attempt for the same parent node into a
	 * number of different child derivations. Each backtracking attempt is limited
	 * to a single deferred parent node.</p>
	 */
	private static final class TryState {

		/**
		 * <p>Iterator over the Derive objects representing the derivations to be
		 * attempted.</p>
		 */
		private final Iterator<Derive> derivations;

		/**
		 * <p>SourceNode object representing the node that is being derived into child
		 * nodes.</p>
		 */
		private final SourceNode parent;

		/**
		 * <p>TableDrivenParser object on which the derivations are to be invoked.</p>
		 */
		private final TableDrivenParser parser;

		/**
		 * <p>Creates a new TryState instance that represents a backtrack attempt from
		 * the given derivations applied to the specified parent node.</p>
		 * @param parser TableDrivenParser object on which the derivations are to be
		 * invoked.
		 * @param parent SourceNode parent node that is being derived.
		 * @param derivations List of Derive objects representing the derivations to
		 * attempt.
		 */
		public TryState(TableDrivenParser parser, SourceNode parent,
				List<Derive> derivations) {

			this.parser = parser;
			this.parent = parent;
			this.derivations = derivations.iterator();
		}

		/**
		 * <p>Initializes the parser's transactional activity and invokes the first
		 * derivation.</p>
		 */
		public void begin() {

			// The scanner transaction opens before deriving, so backtrack() can restore input to
			// where this alternative started. next() requires at least one derivation; an empty
			// TryDerive throws NoSuchElementException.
			this.parser.begin();
			this.derivations.next().derive(this.parser, this.parent);
		}

		/**
		 * <p>Handles the given parser issue based on the current state of the parsing
		 * progress. Returns true if there was an issue to consume; false indicates
		 * that the error remains unconsumed.</p>
		 * @return True if there was an issue to consume; false indicates
		 * that the error remains unconsumed.
		 */
		public boolean handleError() {

			if (this.derivations.hasNext()) {

				// The failed alternative's nodes and consumed input are discarded before the next
				// alternative begins.
				this.parser.backtrack(this.parent);
				this.begin();
				return true;
			}
			return false;
		}

		/**
		 * <p>Handles the given parser push based on the current state of the parsing
		 * progress. Returns true if the transaction was successfully committed;
		 * false indicates that the transaction remains open.</p>
		 * @param node SourceNode to be pushed into the parser's stack.
		 * @return True if the transaction was successfully committed; false indicates
		 * that the transaction remains open.
		 */
		public boolean handlePush(SourceNode node) {

			// Pushing the parent's own derived children keeps the try open. The first push of any
			// other node commits it.
			if (node.childOf(this.parent)) {
				return false;
			}
			// Commits the scanner transaction, so input read since begin() can no longer be
			// restored by this try.
			this.parser.end();
			return true;
		}
	}

	/**
	 * <p>TryDerive is a ParserAction implementation that represents the operation
	 * of initializing a backtracking attempt of grammar derivations for the purposes
	 * of probing for a valid grammar structure at potential ambiguous regions.</p>
	 */
	public static class TryDerive implements ParserAction {

		/**
		 * <p>List of Derive implementations to be attempted.</p>
		 */
		private final List<Derive> derivations;

		/**
		 * <p>Creates a new TryDerive instance for the given list of Derive objects.</p>
		 * @param stacks List of grammar stacks to be taken into consideration as
		 * part of a single backtracking attempt.
		 */
		public TryDerive(NodeKind... stacks) {

			// Each alternative derives the parent into exactly one child. TryDerive(A, B) tries
			// parent→A first, then parent→B after an error.
			this.derivations = new ArrayList<>(stacks.length);
			for (NodeKind stack : stacks) {
				this.derivations.add(new Derive(stack));
			}
		}

		@Override
		public void invoke(TableDrivenParser parser) throws ParserException {
			// The current node is popped and becomes the try's parent.
			parser.beginTry(this.derivations);
		}
	}

	/**
	 * <p>Manager for validating context-sensitive grammar derivations; this utility
	 * class is primarily used for implementation-specific grammar junctions that
	 * allow grammatical ambiguity.</p>
	 */
	private final TryManager tries;

	/**
	 * <p>Scanner object used as the source of terminal items (tokens) for the
	 * parse operation.</p>
	 */
	private final Scanner scanner;

	/**
	 * <p>Stack structure representing current parser state.</p>
	 */
	private final Deque<SourceNode> stack;

	/**
	 * <p>Parsing table that represents the operational functionality of this
	 * parsing engine.</p>
	 */
	private final ParserTable table;
	
	/**
	 * <p>Creates a new TableDrivenParser instance with the given parameters.</p>
	 * @param firstKind NodeKind object representing the first node to be pushed 
	 * into the stack.
	 * @param table ParserTable object representing the parsing table that will 
	 * define the parser's logic.
	 * @param scanner Input source to be used by the parser.
	 */
	public TableDrivenParser(NodeKind firstKind, ParserTable table, Scanner scanner) {

		this.table = table;
		this.scanner = scanner;
		this.stack = new ArrayDeque<>();
		this.tries = new TryManager();

		// Parsing runs until the stack empties, so this single start node stands for the whole
		// input.
		this.stack.push(firstKind.createNode());
	}

	/**
	 * <p>Handles a parser error: an open backtrack attempt moves on to its next
	 * derivation; otherwise the scanner must supply one of the possible look-ahead
	 * tokens.</p>
	 * @throws SterlingException An exception occurred during the operation.
	 */
	public void error() throws SterlingException {
		
		// The scanner is asked for one acceptable token only when no try consumed the error. Its
		// ScannerException becomes a ParserException naming the current node kind.
		if (!this.tries.handleError()) {
			try {
				this.scanner.requireOne(this.getPossibleLookAhead());
			}
			catch (ScannerException exception) {
				throw new ParserException("Parse error in " + this.peek().getKind(), 
					exception);
			}
		}
	}

	/**
	 * <p>Returns the action to be performed defined by the current state of the parser.</p>
	 * @return Action to be performed defined by the current state of the parser.
	 */
	public ParserAction getAction() {

		// The default is the error action. A terminal matches only if the scanner expects its
		// kind. A non-terminal looks up its (kind, look-ahead) state.
		ParserAction action = this.table.getErrorAction();
		if (this.peek().isTerminal()) {
			if (this.scanner.expect(this.peek().getKind())) {
				action = MATCH;
			}
		}
		else {
			action = this.table.getAction(this.getState());
		}
		return action;
	}

	/**
	 * <p>Returns the NodeKind representing the look-ahead token for the current
	 * parsing stack.</p>
	 * @return NodeKind representing the look-ahead token for the current
	 * parsing stack.
	 */
	public NodeKind getLookAhead() {
		return this.scanner.expected(this.getPossibleLookAhead());
	}

	/**
	 * <p>Returns the current parser state.</p>
	 * @return Current parser state.
	 */
	public ParserState getState() {
		// For a terminal, the only possible look-ahead is its own kind.
		return ParserState.state(this.peek().getKind(), this.getLookAhead());
	}

	/**
	 * <p>Matches the current terminal node to the parser's source scanner.
	 * This can only be invoked when the parser's current node is a terminal.</p>
	 * @throws SterlingException An exception occurred during the operation.
	 */
	public void match() throws SterlingException {

		// Consumes the token for the terminal's own kind, attaches it, then pops the terminal.
		this.peek().setToken(this.scanner.require(this.getState().getStack()));
		this.output();
	}

	/**
	 * <p>Pops the current node from the parser's active node stack.</p>
	 * @return Popped node.
	 */
	public SourceNode output() {
		return this.stack.pop();
	}

	/**
	 * <p>Parses the parser's input source using the encapsulated parsing table logic.</p>
	 * @return Root SourceNode object representing the head of the parsed logic.
	 * @throws SterlingException An exception occurred during the operation.
	 */
	public SourceNode parse() throws SterlingException {

		// The root is captured first because the loop empties the stack. prune() runs once, on the
		// finished tree.
		SourceNode root = this.stack.peek();
		while (this.stack.size() > 0) {
			this.getAction().invoke(this);
		}
		root.prune();
		return root;
	}

	/**
	 * <p>Returns the current top of the stack without removing it.</p>
	 * @return Top of the stack without removing it.
	 */
	public SourceNode peek() {
		return this.stack.peek();
	}

	/**
	 * <p>Pushes the given node onto the top of the parser stack.</p>
	 * @param node SourceNode representing the order in which grammar should be
	 * processed.
	 */
	public void push(SourceNode node) {

		this.stack.push(node);
		// The stack is updated first; handlePush may then end the current transaction.
		this.tries.handlePush(node);
	}

	/**
	 * <p>Backtracks the parser's state to a new parsing that is derived to
	 * the given parent node; all input to be backtracked is therefore rejected.</p>
	 * @param parent SourceNode that is to serve as the root for the next new
	 * bracktrack attempt.
	 */
	private void backtrack(SourceNode parent) {

		/* Output all children remaining in the stack on top of the parent */
		while (this.peek() != null && this.peek().childOf(parent)) {
			// Removes the unprocessed nodes of the failed alternative. Nodes already consumed are
			// off the stack and are dropped from the tree by clearChildren.
			this.output();
		}
		parent.clearChildren();
		// Rewinds input to the position saved when this try began.
		this.scanner.restore();
	}

	/**
	 * <p>Begins a new transaction within the parser.</p>
	 */
	private void begin() {
		this.scanner.begin();
	}

	/**
	 * <p>Begins the parser try operation for the given grammar head with the passed
	 * in list of possible derivations.</p>
	 * @param derivations List of Derive objects representing the possible grammar
	 * derivations to be attempted.
	 */
	private void beginTry(List<Derive> derivations) {
		this.tries.begin(this, this.output(), derivations);
	}

	/**
	 * <p>Ends the current transaction unconditionally within the parser.</p>
	 */
	private void end() {
		this.scanner.end();
	}

	/**
	 * <p>Returns the list of possible look-ahead token kinds that may follow
	 * the current node.</p>
	 * @return List of possible look-ahead token kinds that may follow the
	 * current node.
	 */
	private List<NodeKind> getPossibleLookAhead() {

		if (this.peek().isTerminal()) {
			// A terminal can only be followed by a token of its own kind.
			return Arrays.asList(this.peek().getKind());
		}
		else {
			// A non-terminal with no registered rules throws IllegalStateException here.
			return this.table.getLookAhead(this.peek());
		}
	}
}
