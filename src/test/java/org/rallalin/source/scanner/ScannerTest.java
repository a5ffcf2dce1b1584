/*
 * Drives the scanner over fixed text and checks each token's kind, text, location and converted
 * value. It also covers the begin, end and restore transactions of the scanner and StateManager,
 * the exceptions for bad literals, whole-word keywords, end of input after whitespace, and
 * ListScanner replay. KINDS and TEXTS run in parallel with the tokens of LINE, so all three must
 * be changed together.
 */
package org.rallalin.source.scanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.rallalin.source.syntax.NodeKind.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.rallalin.SterlingException;
import org.rallalin.source.exception.InvalidEscapeSequenceException;
import org.rallalin.source.exception.ScannerException;
import org.rallalin.source.exception.UnterminatedCharacterException;
import org.rallalin.source.exception.UnterminatedStringException;
import org.rallalin.source.syntax.CharacterToken;
import org.rallalin.source.syntax.DoubleToken;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.StringToken;
import org.rallalin.source.syntax.Token;

class ScannerTest {

    private static final String LINE =
        "x = a.b[1, 2] <= 3.5 ?? \"t\\u0041b\\n\" && 'c' || !True -> ~y >>> 2 >> 1 << 3 != Nothing ;";

    /**
     * Index i here matches index i of TEXTS; both hold 31 entries, and the value checks below
     * address tokens 2, 11, 13 and 15 by these positions.
     */
    private static final NodeKind[] KINDS = { IDENTIFIER, ASSIGN, IDENTIFIER, ACCESSOR, IDENTIFIER, INDEXER_OPEN,
        INTEGER, SEPARATOR, INTEGER, INDEXER_CLOSE, LESS_THAN_EQUALS, DOUBLE, COALESCE, STRING, LOGICAL_AND,
        CHARACTER, LOGICAL_OR, LOGICAL_NOT, BOOLEAN, ARROW, BITWISE_NOT, IDENTIFIER, SHIFT_RIGHT, INTEGER,
        SIGNED_SHIFT_RIGHT, INTEGER, SHIFT_LEFT, INTEGER, NOT_EQUALS, NOTHING, TERMINATOR };

    private static final String[] TEXTS = { "x", "=", "a", ".", "b", "[", "1", ",", "2", "]", "<=", "3.5", "??",
        "\"t\\u0041b\\n\"", "&&", "'c'", "||", "!", "True", "->", "~", "y", ">>>", "2", ">>", "1", "<<", "3", "!=",
        "Nothing", ";" };

    /**
     * Kinds that must not be seen where a token of a longer text, or a whole word, stands.
     */
    private static final Map<String, NodeKind[]> NOT_SEEN = Map.of(
        "=", new NodeKind[] { EQUALS }, "<=", new NodeKind[] { LESS_THAN, ASSIGN },
        "??", new NodeKind[] { TERNARY_TRUE }, "&&", new NodeKind[] { BITWISE_AND },
        "||", new NodeKind[] { BITWISE_OR }, "!", new NodeKind[] { NOT_EQUALS },
        "->", new NodeKind[] { SUBTRACT, NEGATIVE, GREATER_THAN }, ">>>", new NodeKind[] { SIGNED_SHIFT_RIGHT, GREATER_THAN },
        ">>", new NodeKind[] { SHIFT_RIGHT, GREATER_THAN }, "!=", new NodeKind[] { LOGICAL_NOT, ASSIGN });

    static Scanner scanner(String text) {
        return new ScannerFactory().getScanner(
            new InputReader("test", new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    void scansEveryTokenOfALineInTurn() throws SterlingException {
        Scanner scanner = scanner(LINE);
        List<Token> tokens = new ArrayList<>();
        for (int i = 0; i < KINDS.length; ++i) {
            // expect must not consume input: the wrong kinds from NOT_SEEN are probed first, then
            // the real kind is expected and required from the same position, and texts without an
            // entry probe nothing. NOT_SEEN already uses the ten pairs Map.of allows, so one more
            // entry needs Map.ofEntries.
            for (NodeKind other : NOT_SEEN.getOrDefault(TEXTS[i], new NodeKind[0])) {
                assertFalse(scanner.expect(other), TEXTS[i] + " seen as " + other);
            }
            assertTrue(scanner.expect(KINDS[i]), TEXTS[i]);
            Token token = scanner.require(KINDS[i]);
            assertEquals(KINDS[i], token.getKind());
            assertEquals(TEXTS[i], token.getValue());
            tokens.add(token);
        }
        assertTrue(scanner.expect(END_OF_INPUT));

        // Token 2 is the a after "x = ", and the range of this one-character token runs from
        // column 5 to column 6.
        assertEquals("[test, line 1, column 5 to test, line 1, column 6]", tokens.get(2).getRange().toString());
        assertEquals(3.5, ((DoubleToken) tokens.get(11)).getDoubleValue());
        assertEquals("tAb\n", ((StringToken) tokens.get(13)).getStringValue());
        assertEquals('c', ((CharacterToken) tokens.get(15)).getCharValue());
        // These single literals check escapes of a quote inside a character and inside a string, a
        // \U escape and a backslash-digit escape, by the values the scanner must produce.
        assertEquals('\'', ((CharacterToken) scanner("'\\''").require(CHARACTER)).getCharValue());
        assertEquals("q\"q", ((StringToken) scanner("\"q\\\"q\"").require(STRING)).getStringValue());
        assertEquals('A', ((CharacterToken) scanner("'\\U0041'").require(CHARACTER)).getCharValue());
        assertEquals("abcdA", ((StringToken) scanner("\"abcd\\101\"").require(STRING)).getStringValue());
    }

    @Test
    void restoreTakesInputBackAndEndKeepsIt() throws SterlingException {
        Scanner scanner = scanner("a b c");
        scanner.begin();
        scanner.require(IDENTIFIER);
        scanner.begin();
        scanner.require(IDENTIFIER);
        scanner.end();
        // The inner end folds its read into the outer transaction, so this restore takes back both
        // a and b, and the next read is a again.
        scanner.restore();
        assertEquals("a", scanner.require(IDENTIFIER).getValue());

        scanner.begin();
        scanner.require(IDENTIFIER);
        scanner.end();
        assertEquals("c", scanner.require(IDENTIFIER).getValue());
    }

    @Test
    void nestedTransactionsRestoreInTheOrderTaken() {
        Deque<Integer> deque = new ArrayDeque<>(List.of(1, 2, 3, 4));
        StateManager<Integer> manager = new StateManager<>(deque);
        manager.begin();
        manager.push(deque.pop());
        manager.begin();
        manager.push(deque.pop());
        manager.push(deque.pop());
        // Trace: the outer transaction holds 1, end moves the inner 2 and 3 into it, and 4 sits in
        // a third one. The first restore returns 4 to the deque, and the second puts 1, 2 and 3
        // back in front of it.
        manager.end();
        manager.begin();
        manager.push(deque.pop());
        manager.restore();
        assertEquals(List.of(4), List.copyOf(deque));
        manager.restore();
        assertEquals(List.of(1, 2, 3, 4), List.copyOf(deque));
    }

    @Test
    void badLiteralsFailWithTheirLocation() {
        ScannerException string = assertThrows(UnterminatedStringException.class,
            () -> scanner("\"abc").require(STRING));
        // For the four-character text "abc, the failure is reported at column 5, just after the
        // last character.
        assertTrue(string.getMessage().contains("test, line 1, column 5"), string.getMessage());
        assertThrows(UnterminatedStringException.class, () -> scanner("\"abc\n\"").require(STRING));
        assertThrows(UnterminatedCharacterException.class, () -> scanner("'ab'").require(CHARACTER));
        assertThrows(InvalidEscapeSequenceException.class, () -> scanner("'\\q'").require(CHARACTER));
        assertThrows(InvalidEscapeSequenceException.class, () -> scanner("\"a\\qb\"").require(STRING));
        // An eleven-digit number fails to scan as INTEGER, and the message points at its first
        // column.
        ScannerException integer = assertThrows(ScannerException.class, () -> scanner("99999999999").require(INTEGER));
        assertTrue(integer.getMessage().contains("line 1, column 1"), integer.getMessage());

        // After the leading space, 42 at column 2 is not an identifier; the message names the kind
        // that was required.
        ScannerException unexpected = assertThrows(ScannerException.class, () -> scanner(" 42").require(IDENTIFIER));
        assertTrue(unexpected.getMessage().contains("IDENTIFIER"), unexpected.getMessage());
        assertTrue(unexpected.getMessage().contains("line 1, column 2"), unexpected.getMessage());
    }

    @Test
    void keywordsAreWholeWords() throws SterlingException {
        // Each word starts with a keyword or literal: objects and Nothingness must scan as
        // identifiers and True_ not as BOOLEAN, while only object matches KEYWORD_OBJECT.
        Scanner scanner = scanner("objects object Nothingness True_");
        assertFalse(scanner.expect(KEYWORD_OBJECT));
        scanner.require(IDENTIFIER);
        assertTrue(scanner.expect(KEYWORD_OBJECT));
        scanner.require(KEYWORD_OBJECT);
        assertFalse(scanner.expect(NOTHING));
        scanner.require(IDENTIFIER);
        assertFalse(scanner.expect(BOOLEAN));
    }

    @Test
    @Timeout(value = 5, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void endOfInputIsSeenAfterTrailingWhitespace() throws SterlingException {
        Scanner scanner = scanner("x  \n\n  \t\u001C\n");
        scanner.require(IDENTIFIER);
        assertEquals("\0", scanner.require(END_OF_INPUT).getValue());
    }

    @Test
    void listScannerReplaysTheTokens() throws SterlingException {
        Scanner source = scanner(LINE);
        List<Token> tokens = new ArrayList<>();
        for (NodeKind kind : KINDS) {
            tokens.add(source.require(kind));
        }
        Scanner scanner = new ListScanner(tokens);
        scanner.begin();
        assertEquals("x", scanner.require(IDENTIFIER).getValue());
        scanner.restore();
        // After restore the scanner stands at x again, so ASSIGN is not expected, while ANYTHING
        // matches any token.
        assertFalse(scanner.expect(ASSIGN));
        assertTrue(scanner.expect(ANYTHING));
        for (int i = 0; i < KINDS.length; ++i) {
            assertEquals(TEXTS[i], scanner.requireOne(KINDS[i]).getValue());
        }
        // Once the list is used up, requiring a real kind fails while END_OF_INPUT is still
        // expected, although the end token of LINE was never added to the list.
        assertThrows(ScannerException.class, () -> scanner.require(IDENTIFIER));
        assertTrue(scanner.expect(END_OF_INPUT));
    }
}
