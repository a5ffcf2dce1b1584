/*
 * Prints a syntax tree depth-first: each terminal node becomes one line with its token's class
 * name and text, and each non-terminal is bracketed by the state's begin and end around its
 * children.
 */
package org.rallalin.source.syntax;

import java.io.PrintStream;

import org.rallalin.util.PrinterState;

public class SourcePrinter {

    public void print(SourceNode node, PrintStream out) {
        print(node, new SourcePrinterState(out));
    }

    /**
     * A non-terminal with no children still produces a begin and end pair.
     */
    private void print(SourceNode node, PrinterState state) {
        if (node.isTerminal()) {
            print(node.getToken(), state);
        } else {
            state.begin(node);
            for (SourceNode child : node.getChildren())
                print(child, state);
            state.end();
        }
    }

    private void print(Token value, PrinterState state) {
        state.println(value.getClass().getSimpleName() + " " + value.toString());
    }

    private static final class SourcePrinterState extends PrinterState {

        public SourcePrinterState(PrintStream out) {
            super(out);
        }

        @Override
        protected String formatNode(Object node) {
            // Gives a non-terminal's header, such as "Node SHIFT_EXPRESSION"; any argument that is
            // not a SourceNode makes the cast throw ClassCastException.
            return "Node " + ((SourceNode) node).getKind();
        }
    }
}
