/*
 * Replays a prepared token list as a Scanner. expect looks at the head token, while require
 * removes it and records it with the StateManager that begin, end and restore drive. An
 * END_OF_INPUT token follows the given tokens, so parsers see an explicit end before the list runs
 * dry.
 */
package org.rallalin.source.scanner;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.List;

import org.rallalin.SterlingException;
import org.rallalin.source.LocationRange;
import org.rallalin.source.exception.ScannerException;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;

public class ListScanner implements Scanner {

	private final Deque<Token> tokens;
	private final StateManager<Token> transactions;

	public ListScanner(List<Token> tokens) {
		this.tokens = new ArrayDeque<>(tokens);
		transactions = new StateManager<>(this.tokens);
		// This token is added after the StateManager is built on the same deque; its text is a
		// single NUL and it has no real location.
		this.tokens.add(Token.token(NodeKind.END_OF_INPUT, "\0", LocationRange.NULL));
	}

	@Override
	public void begin() {
		transactions.begin();
	}

	@Override
	public void close() {
		transactions.close();
		tokens.clear();
	}

	@Override
	public void end() {
		transactions.end();
	}

	@Override
	public boolean expect(NodeKind kind) {
		Token token = tokens.peek();
		if (token == null) {
			// Once the list, END_OF_INPUT included, is consumed or cleared by close, comparisons
			// use Token.NULL instead of failing.
			token = Token.NULL;
		}

		return token.is(kind);
	}

	@Override
	public boolean expectOne(NodeKind... types) {
		return expectOne(Arrays.asList(types));
	}

	@Override
	public boolean expectOne(Iterable<NodeKind> types) {
		return NodeKind.ANYTHING != expected(types);
	}

	@Override
	public NodeKind expected(NodeKind... types) {
		return expected(Arrays.asList(types));
	}

	@Override
	public NodeKind expected(Iterable<NodeKind> types) {
		for (NodeKind kind : types) {
			if (expect(kind)) {
				return kind;
			}
		}

		// ANYTHING means that no listed kind matched; expectOne relies on this.
		return NodeKind.ANYTHING;
	}

	@Override
	public Token require(NodeKind kind) throws SterlingException {
		if (expect(kind)) {
			Token next = tokens.poll();
			transactions.push(next);
			return next;
		} else {
			throw unexpectedToken();
		}
	}

	@Override
	public Token requireOne(NodeKind... types) throws SterlingException {
		return requireOne(Arrays.asList(types));
	}

	@Override
	public Token requireOne(Collection<NodeKind> types) throws SterlingException {
		for (NodeKind kind : types) {
			if (expect(kind)) {
				return require(kind);
			}
		}

		throw unexpectedToken();
	}

	@Override
	public void restore() {
		transactions.restore();
	}

	private ScannerException unexpectedToken() {
		// Reports the current head token, which may be END_OF_INPUT.
		return new ScannerException("Unexpected token: " + tokens.peek());
	}
}
