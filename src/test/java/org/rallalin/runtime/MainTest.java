/*
 * Starts the program in a separate JVM for a named declaration and checks its exit code, standard
 * output and standard error. It also loads a module in-process through a ClasspathRepository to
 * check access to members and sub-modules. The child JVM reads the modules from the compiled main
 * and test class folders, so these tests need a prior build into target.
 */
package org.rallalin.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.rallalin.Main;
import org.rallalin.SterlingException;
import org.rallalin.runtime.expression.ExpressionConversions;
import org.rallalin.runtime.expression.ExpressionFactory;
import org.rallalin.runtime.expression.ModuleExpression;

/**
 * Runs the start as a user does, with the test modules on its classpath.
 */
class MainTest {

    /**
     * Returns the exit code, the standard output and the standard error of the start.
     */
    private static String[] run(String name) throws IOException, InterruptedException {
        // Uses the java launcher of the running JVM and a relative classpath, so the working
        // directory must be the project root.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            "target/classes" + File.pathSeparator + "target/test-classes", Main.class.getName(), name).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        return new String[] { String.valueOf(process.waitFor()), out, err };
    }

    @Test
    void printsTheValueOfTheNamedDeclaration() throws Exception {
        // Joining with spaces puts exit code, output and error into one text, and an empty error
        // leaves the trailing space, as in "0 Hello, world! ".
        assertEquals("0 Hello, world! ", String.join(" ", run("shapes/greeting")));
        assertEquals("0 11 ", String.join(" ", run("shapes/eleven")));
        assertEquals("0 ab! ", String.join(" ", run("shapes/glued")));
    }

    @Test
    void printsErrorsOnStandardErrorWithAFailingExit() throws Exception {
        String[][] cases = { { "shapes/missing", "Reference 'shapes/missing' is not defined" },
            { "nowhere/x", "Module 'nowhere' not found" }, { "twice/x", "Cannot redefine reference 'twice/x'" },
            { "broken/x", "Parse error in PRIMARY_EXPRESSION" }, { "x", "Reference 'x' is not defined" } };
        for (String[] expected : cases) {
            String[] result = run(expected[0]);
            // The case name is the assertion message, so a failure shows which declaration broke;
            // each case must exit with 1 and print nothing to standard output.
            assertEquals("1", result[0], expected[0]);
            assertEquals("", result[1], expected[0]);
            assertTrue(result[2].startsWith(expected[1]), result[2]);
        }
    }

    @Test
    void aModuleAnswersItsDeclarationsAndSubModules() throws SterlingException {
        ModuleExpression module = new ClasspathRepository(getClass().getClassLoader(), new Compiler(), new Registry())
            .loadModule(ExpressionFactory.symbol("shapes"));

        assertEquals("Hello, world!", ExpressionConversions.convertString(
            module.access(ExpressionFactory.symbol("greeting"))).getValue());
        assertEquals("4", ExpressionConversions.convertString(module.access(ExpressionFactory.symbol("sub"))
            .access(ExpressionFactory.symbol("corner"))).getValue());
        // Accesses nowhere once per message; each call must throw, and its message must start with
        // the message of that turn.
        for (String message : new String[] { "Module 'shapes/nowhere' not found", "Member 'nowhere'" }) {
            assertTrue(assertThrows(SterlingException.class, () -> module.access(ExpressionFactory.symbol("nowhere")))
                .getMessage().startsWith(message));
        }
    }
}
