/*
 * Parses source text through the scanner and Parser, then checks the resulting tree. The checks
 * cover the node kind of each declaration's value, the indented printout, the error raised on bad
 * input, and an entry point other than the module. A further test checks that replaying the parsed
 * terminals through a ListScanner rebuilds the same tree. The helper methods walk the tree
 * depth-first with children in order, so collected values and tokens come out in source order.
 */
package org.rallalin.source.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.rallalin.SterlingException;
import org.rallalin.source.exception.ParserException;
import org.rallalin.source.exception.ScannerException;
import org.rallalin.source.scanner.InputReader;
import org.rallalin.source.scanner.ListScanner;
import org.rallalin.source.scanner.Scanner;
import org.rallalin.source.scanner.ScannerFactory;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.SourceNode;
import org.rallalin.source.syntax.SourcePrinter;
import org.rallalin.source.syntax.Token;

class ParserTest {

    /**
     * One module with a dotted header and both import forms. Its declarations are a function
     * literal, a curried lambda, an object literal with operator members, a nested conditional
     * with a $ application, and a parenthesized name followed by an addition.
     */
    private static final String MODULE = String.join("\n",
        "module demo.shapes",
        "import text.exclaim;",
        "from text import (join as glue, upper);",
        "area = (w h) -> w * h;",
        "twice = f -> x -> f (f x);",
        "origin = object (x y) { x = x; + = p -> p; [] = i -> i };",
        "pick = n -> if n < 0 ? \"neg\" : glue \"a\" $ exclaim \"b\";",
        "grouped = (area) + 1");

    static SourceNode parse(String source) throws SterlingException {
        return new Parser().parse(scanner(source));
    }

    private static Scanner scanner(String source) {
        return new ScannerFactory().getScanner(
            new InputReader("test", new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8))));
    }

    private static String print(SourceNode tree) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new SourcePrinter().print(tree, new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * The value of each declaration of the module, in order.
     */
    private static List<SourceNode> values(SourceNode node, List<SourceNode> values) {
        if (node.getKind() == NodeKind.DECLARATION) {
            // Child 2 of a declaration is its value node, and that node's first child is the
            // literal or expression the test checks; a change to the declaration grammar shifts
            // these indexes.
            values.add(node.getChildren().get(2).getChildren().get(0));
        }
        node.getChildren().forEach(child -> values(child, values));
        return values;
    }

    private static boolean contains(SourceNode node, NodeKind kind) {
        return node.getKind() == kind || node.getChildren().stream().anyMatch(child -> contains(child, kind));
    }

    private static void terminals(SourceNode node, List<Token> tokens) {
        // END_OF_INPUT is left out so the list holds only the source tokens; the ListScanner
        // supplies its own end of input once they run out.
        if (node.isTerminal() && node.getKind() != NodeKind.END_OF_INPUT) {
            tokens.add(node.getToken());
        }
        node.getChildren().forEach(child -> terminals(child, tokens));
    }

    @Test
    void parsesAModuleWithEveryKindOfDeclaration() throws SterlingException {
        SourceNode tree = parse(MODULE);
        List<SourceNode> values = values(tree, new ArrayList<>());

        assertEquals(NodeKind.MODULE_DECLARATION, tree.getKind());
        assertEquals(List.of(NodeKind.FUNCTION_LITERAL, NodeKind.LAMBDA_LITERAL, NodeKind.OBJECT_LITERAL,
            NodeKind.LAMBDA_LITERAL, NodeKind.CONSTANT_EXPRESSION), values.stream().map(SourceNode::getKind).toList());
        // The value of twice holds the lambda of x, and grouped only the parenthetical left after the
        // function literal failed.
        assertTrue(contains(values.get(1).getChildren().get(2), NodeKind.LAMBDA_LITERAL));
        assertTrue(contains(values.get(4), NodeKind.PARENTHETICAL_EXPRESSION));
        assertFalse(contains(values.get(4), NodeKind.FUNCTION_LITERAL));
    }

    @Test
    void printsOneNodeOrTokenALineIndentedByDepth() throws SterlingException {
        String[] lines = print(parse("module m\nx = 1")).split("\n");

        assertEquals("Node MODULE_DECLARATION", lines[0]);
        assertEquals("  Node MODULE_HEADER", lines[1]);
        // Each depth adds two spaces: the root is at depth 0, the header at 1, and its keyword
        // token at 2, with its location taken from the input named test.
        assertTrue(lines[2].startsWith("    Token KEYWORD_MODULE 'module' [test, line 1, column 1"), lines[2]);
        assertEquals("      Node MODULE_IDENTIFIER_TAIL", lines[5]);
        assertEquals("  Node IMPORT_HEADERS", lines[6]);
        assertTrue(lines[lines.length - 1].startsWith("  Token END_OF_INPUT"), lines[lines.length - 1]);
    }

    @Test
    void badInputFailsNamingTheNodeKind() {
        // Where no operand follows '+', the parser's error names PRIMARY_EXPRESSION and keeps the
        // scanner's failure as its cause.
        ParserException exception = assertThrows(ParserException.class, () -> parse("x = (1 + ;"));

        assertTrue(exception.getMessage().contains(NodeKind.PRIMARY_EXPRESSION.name()), exception.getMessage());
        assertInstanceOf(ScannerException.class, exception.getCause());
    }

    @Test
    void anEntryPointThatTriesAlternativesFallsBackToTheNext() throws SterlingException {
        // Starts the table-driven parser at PRIMARY_EXPRESSION instead of at the module, so a bare
        // "(1)" parses; the node's first child must come out as the parenthetical.
        SourceNode tree = new TableDrivenParserFactory().getParser(NodeKind.PRIMARY_EXPRESSION, scanner("(1)")).parse();

        assertEquals(NodeKind.PARENTHETICAL_EXPRESSION, tree.getChildren().get(0).getKind());
    }

    @Test
    void aListScannerOfTheSameTokensGivesTheSameTree() throws SterlingException {
        SourceNode tree = parse(MODULE);
        List<Token> tokens = new ArrayList<>();
        terminals(tree, tokens);
        Scanner scanner = new ListScanner(tokens);

        // The END_OF_INPUT text is cut from both printouts, since that token comes from a
        // different scanner on each side; the indentation and line breaks stay and must match.
        String expected = print(tree).replaceAll("Token END_OF_INPUT.*", "");
        assertEquals(expected, print(new Parser().parse(scanner)).replaceAll("Token END_OF_INPUT.*", ""));
    }
}
