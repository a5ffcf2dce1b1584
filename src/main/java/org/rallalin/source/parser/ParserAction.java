package org.rallalin.source.parser;

import org.rallalin.SterlingException;

/**
 * ParserAction defines a generic action that may be performed in response
 * to a ParserState.
 */
public interface ParserAction {

	/**
	 * Applies this action to the given parser.
	 * @param parser TableDrivenParser object to which this action will be applied.
	 * @throws SterlingException An exception occurred during the operation.
	 */
	void invoke(TableDrivenParser parser) throws SterlingException;
}
