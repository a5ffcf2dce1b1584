/*
 * Evaluates named declarations of the test module ops through a ClasspathRepository and compares
 * their string conversions with expected text. The tests are grouped by operators, conversions,
 * logic, partial reduction, objects and failures.
 */
package org.rallalin.runtime.expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.rallalin.SterlingException;
import org.rallalin.runtime.ClasspathRepository;
import org.rallalin.runtime.Compiler;
import org.rallalin.runtime.Registry;
import org.rallalin.runtime.exception.ConversionException;
import org.rallalin.runtime.exception.UndefinedMemberException;

/**
 * Evaluates the declarations of the module ops, as the Translator builds them.
 */
class ExpressionTest {

    /**
     * By default JUnit makes a new test instance per test method, so each test gets its own
     * repository, compiler and registry.
     */
    private final ClasspathRepository repository =
        new ClasspathRepository(getClass().getClassLoader(), new Compiler(), new Registry());

    private String value(String name) throws SterlingException {
        // Looks up ops/<name>, so value("product") reads ops/product, and returns the text the
        // value converts to.
        return ExpressionConversions.convertString(repository.get("ops/" + name)).getValue();
    }

    @Test
    void integerOperatorsFollowTheirPrecedence() throws SterlingException {
        // Each expected text is the whole result of one declaration, so a change in operator
        // precedence or shift behaviour shows here as a different number.
        assertEquals("42", value("product"));
        assertEquals("5", value("arithmetic"));
        assertEquals("83", value("bitwise"));
        assertEquals("-4", value("signedShift"));
        assertEquals("15", value("shift"));
        assertEquals("-3", value("unary"));
        assertEquals("-1", value("complement"));
    }

    @Test
    void valuesConvertThroughTheirMembers() throws SterlingException {
        assertEquals("5", value("parsed"));
        assertEquals("True", value("truth"));
        assertEquals("3.0", value("real"));
        assertEquals("a", value("character"));
        assertEquals("ab5", value("concatenated"));
        // Concatenating Nothing is expected to give its name as text, which makes the result end
        // in Nothing.
        assertEquals("abNothing", value("withNothing"));
    }

    @Test
    void logicComparisonAndCoalesce() throws SterlingException {
        assertEquals("True", value("logic"));
        assertEquals("True", value("comparison"));
        assertEquals("fallback", value("fallback"));
        assertEquals("value", value("value"));
    }

    @Test
    void onlyWhatIsUsedIsReduced() throws SterlingException {
        assertEquals("11", value("eleven"));
        assertEquals("1", value("unused"));
        assertEquals("False", value("shortCircuit"));
        assertEquals("yes", value("chosen"));
    }

    @Test
    void objectsAnswerTheirMembersWithSelf() throws SterlingException {
        assertEquals("(4, 6)", value("sum"));
        assertEquals("9", value("squared"));
        assertEquals("2", value("innerSelf"));
        assertEquals("False", value("emptied"));
    }

    @Test
    void failuresAreSterlingExceptions() {
        // assertThrows accepts subclasses of the given type, so applied passes with any
        // SterlingException subtype, while the first two cases pin a narrower class.
        assertThrows(UndefinedMemberException.class, () -> value("nope"));
        assertThrows(ConversionException.class, () -> value("notInteger"));
        assertThrows(SterlingException.class, () -> value("applied"));
    }
}
