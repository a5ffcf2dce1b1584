package org.rallalin.util;

import java.io.PrintStream;

/**
 * Prints nested structures one line an item, indenting each line by its depth.
 */
public abstract class PrinterState {

    private static final String INDENT = "  ";

    private final PrintStream out;
    private int depth;

    /**
     * Construct a new {@code PrinterState} printing to the given stream.
     *
     * @param out The stream to print to.
     */
    public PrinterState(final PrintStream out) {
        this.out = out;
    }

    /**
     * Print the given node at the current depth and open a level below it.
     *
     * @param node The node that begins.
     */
    public void begin(final Object node) {
        // The node is printed before the increment, so it sits at its parent's depth and its
        // children one level deeper.
        println(formatNode(node));
        ++depth;
    }

    /**
     * Close the level opened by the latest {@link #begin(Object)}.
     */
    public void end() {
        // Calls must pair with begin; an extra end makes depth negative, and repeat then throws
        // IllegalArgumentException.
        --depth;
    }

    /**
     * Print the given text on a line of its own at the current depth.
     *
     * @param text The text to print.
     */
    public void println(final String text) {
        // Two spaces a level, so depth 3 puts six spaces before the text.
        out.println(INDENT.repeat(depth) + text);
    }

    /**
     * Format the given node for its line.
     *
     * @param node The node to format.
     * @return The text of the node.
     */
    protected abstract String formatNode(final Object node);
}
