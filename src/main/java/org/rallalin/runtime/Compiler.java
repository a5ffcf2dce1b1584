package org.rallalin.runtime;

import java.util.Set;

import org.rallalin.SterlingException;
import org.rallalin.runtime.expression.DeclaredExpression;
import org.rallalin.source.parser.Parser;
import org.rallalin.source.scanner.InputReader;
import org.rallalin.source.scanner.ScannerFactory;
import org.rallalin.source.translator.Translator;

/**
 * Compiles the source of one module: scans, parses and translates it into its declarations.
 */
public class Compiler {

    /**
     * The reader is left open; its caller closes it.
     */
    public Set<DeclaredExpression> compile(InputReader reader, GlobalModule globalModule) throws SterlingException {
        // Each call builds a new scanner, parser and translator, so no state carries over from one
        // module to the next.
        return new Translator().translate(new Parser().parse(new ScannerFactory().getScanner(reader)), globalModule);
    }
}
