package org.rallalin.source.scanner;

import java.util.Collection;

import org.rallalin.SterlingException;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;

/**
 * A scanner scans for specific tokens.
 */
public interface Scanner extends AutoCloseable {

	/**
	 * Begin a scanning transaction. Must be closed by either {@link Scanner#end()} or {@link Scanner#restore()}.
	 */
	void begin();

	/**
	 * Releases any resources used by this scanner.
	 */
	@Override
	void close();

	/**
	 * Ends a scanning transaction and cements any read tokens.
	 */
	void end();

	/**
	 * Determines whether the scanner expects the given token.
	 * 
	 * @param kind
	 *        the token kind to match.
	 * @return {@code true} if the scanner is expecting the given token; {@code false} otherwise.
	 */
	boolean expect(final NodeKind kind);

	/**
	 * Determines whether the scanner expects <em>one</em> of the given token kinds.
	 * 
	 * @see Scanner#expect(NodeKind)
	 *
	 * @param types
	 *        the token kinds to match.
	 * @return {@code true} if the scanner is expecting one of the given tokens; {@code false} otherwise.
	 */
	boolean expectOne(NodeKind... types);

	/**
	 * Determines whether the scanner expects <em>one</em> of the given token kinds.
	 * 
	 * @see Scanner#expect(NodeKind)
	 * 
	 * @param types
	 *        the token kinds.
	 * @return {@code true} if the scanner is expecting one of the given tokens; {@code false} otherwise.
	 */
	boolean expectOne(final Iterable<NodeKind> types);

	/**
	 * Determines what token the scanner expects from the list of possibilities.
	 * 
	 * @param possibilities
	 *        the list of possibilities.
	 * @return the token that matches the given criteria.
	 */
	NodeKind expected(final NodeKind... possibilities);

	/**
	 * Determines what token the scanner expects from the list of possibilities.
	 * 
	 * @param possibilities
	 *        the list of possibilities.
	 * @return the token that matches the given criteria.
	 */
	NodeKind expected(final Iterable<NodeKind> possibilities);

	/**
	 * Requires the given token. The scanner will remove the token from the input stream and store it in its internal
	 * collection of tokens.
	 * 
	 * @param kind
	 *        the token kind.
	 * @return the required token.
	 * 
	 * @throws SterlingException
	 *         if the scanner does not match the given token kind.
	 */
	Token require(final NodeKind kind) throws SterlingException;

	/**
	 * Requires one of the given token kinds. The scanner will remove the token from the input stream and store it in
	 * its internal collection of tokens.
	 * 
	 * @param types
	 *        the token kinds.
	 * @return the required token.
	 * 
	 * @throws SterlingException
	 *         if the scanner does not match one of the given token kinds.
	 */
	Token requireOne(NodeKind... types) throws SterlingException;

	/**
	 * Requires one of the given token kinds. The scanner will remove the token from the input stream and store it in
	 * its internal collection of tokens.
	 * 
	 * @param types
	 *        the token kinds.
	 * @return the required token.
	 * 
	 * @throws SterlingException
	 *         if the scanner does not match one of the given token kinds.
	 */
	Token requireOne(final Collection<NodeKind> types) throws SterlingException;

	/**
	 * Restores the state of the scanner to its previous state after the last call to {@link Scanner#begin()}.
	 */
	void restore();
}
