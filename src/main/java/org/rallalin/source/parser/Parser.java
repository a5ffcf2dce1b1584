package org.rallalin.source.parser;

import org.rallalin.SterlingException;
import org.rallalin.source.scanner.Scanner;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.SourceNode;

/**
 * <p>Parser is the primary parser implementation; it uses a table-driven
 * parsing engine to build a parse tree from the given scanner input,
 * representing a syntactic analysis.</p>
 */
public class Parser {

	/**
	 * <p>Creates a new Parser instance.</p>
	 */
	public Parser() {
	}
	
	/**
	 * <p>Parses the given Scanner object to produce a syntactic analysis
	 * of the input source.</p>
	 * @param scanner Scanner object to be parsed.
	 * @return SourceNode object representing the syntactic analysis.
	 * @throws SterlingException An exception occurred during the operation.
	 */
	public SourceNode parse(Scanner scanner) throws SterlingException {
		// A TableDrivenParser consumes its stack, so each call builds a fresh one. Parsing always
		// starts from a module declaration node.
		return new TableDrivenParserFactory().getParser(
			NodeKind.MODULE_DECLARATION, scanner).parse();
	}
}
