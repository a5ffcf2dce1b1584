/*
 * Per-kind strategy used by DelegatingScanner: expect tests the shared reader, and require
 * consumes input into a token.
 */
package org.rallalin.source.scanner;

import org.rallalin.SterlingException;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;

public interface ScannerDelegate {
	boolean expect(NodeKind kind, InputReader reader);

	Token require(NodeKind kind, InputReader reader) throws SterlingException;
}
