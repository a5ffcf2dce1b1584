/*
 * Hands scanning to one ScannerDelegate per kind, and all delegates read one shared InputReader.
 * Each check first skips whitespace and then asks the delegate for the requested kind. The begin,
 * end and restore calls go straight to the reader's state handling.
 */
package org.rallalin.source.scanner;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.rallalin.SterlingException;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;

public class DelegatingScanner implements Scanner {

	private final InputReader reader;
	private final Map<NodeKind, ScannerDelegate> delegates;

	public DelegatingScanner(InputReader reader, Map<NodeKind, ScannerDelegate> delegates) {
		this.reader = reader;
		// The map is copied, so later changes to the caller's map do not alter dispatch.
		this.delegates = new HashMap<>(delegates);
	}

	@Override
	public void begin() {
		reader.begin();
	}

	@Override
	public void close() {
		reader.close();
	}

	@Override
	public void end() {
		reader.end();
	}

	@Override
	public boolean expect(NodeKind kind) {
		// Skipped whitespace is stored as discarded, so it never reaches a token. Delegate
		// patterns can then assume that the token starts at the current character.
		reader.skipWhitespace();
		if (delegates.containsKey(kind)) {
			return delegates.get(kind).expect(kind, reader);
		} else if (NodeKind.ANYTHING == kind) {
			return true;
		} else {
			throw new IllegalArgumentException("No delegate registered to token kind " + kind);
		}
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
	public NodeKind expected(Iterable<NodeKind> types) {
		for (NodeKind kind : types) {
			if (expect(kind)) {
				return kind;
			}
		}

		// ANYTHING doubles as the no-match result that expectOne tests for. If an unregistered
		// ANYTHING is among the kinds, expected returns it and expectOne returns false.
		return NodeKind.ANYTHING;
	}

	@Override
	public NodeKind expected(NodeKind... types) {
		return expected(Arrays.asList(types));
	}

	@Override
	public Token require(NodeKind kind) throws SterlingException {
		if (expect(kind)) {
			return delegates.get(kind).require(kind, reader);
		} else {
			throw ScannerUtil.unexpectedInput(reader, kind);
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

		throw ScannerUtil.unexpectedInput(reader, types);
	}

	@Override
	public void restore() {
		reader.rollback();
	}
}
