/*
 * Tests that translation qualifies each declaration with its module path, resolves imported and
 * aliased names to the paths they import, and binds lambda parameters. Each test runs source text
 * through scanner, parser and translator via one helper, then compares expression strings or
 * checks object identity.
 */
package org.rallalin.source.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.rallalin.SterlingException;
import org.rallalin.runtime.expression.DeclaredExpression;
import org.rallalin.runtime.expression.Expression;
import org.rallalin.runtime.expression.LambdaExpression;
import org.rallalin.source.parser.Parser;
import org.rallalin.source.scanner.InputReader;
import org.rallalin.source.scanner.ScannerFactory;

class TranslatorTest {

    /**
     * The text of each declaration the module translates to, by its qualified name.
     */
    private static Map<String, Expression> translate(String source) throws SterlingException {
        // Reads the source from an in-memory UTF-8 stream named "test" and passes null as the
        // translator's second argument; Collectors.toMap throws IllegalStateException if two
        // declarations share a qualified name.
        return new Translator().translate(new Parser().parse(new ScannerFactory().getScanner(
                new InputReader("test", new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8))))), null)
            .stream().collect(Collectors.toMap(declaration -> declaration.getSymbol().getValue(),
                DeclaredExpression::getExpression));
    }

    @Test
    void qualifiesDeclarationsAndImportedNames() throws SterlingException {
        Map<String, Expression> declarations = translate(String.join("\n",
            "module a.b",
            "import c.d.e as f;",
            "from g.h import i, j as k;",
            "x = 1;",
            "y = f x;",
            "z = i (k y)"));

        // Dots in the module name become slashes, so module "a.b" with "x" yields "a/b/x"; sorting
        // fixes the order.
        assertEquals("[a/b/x, a/b/y, a/b/z]", declarations.keySet().stream().sorted().toList().toString());
        // The alias f resolves to the full imported path c/d/e.
        assertEquals("ApplyExpression(Reference('c/d/e'), Reference('a/b/x'))", declarations.get("a/b/y").toString());
        assertEquals("ApplyExpression(Reference('g/h/i'), ApplyExpression(Reference('g/h/j'), Reference('a/b/y')))",
            declarations.get("a/b/z").toString());
    }

    @Test
    void importsOfEveryFormTranslate() throws SterlingException {
        assertEquals("IntegerConstant(1)", translate("module m\nx = 1").get("m/x").toString());
        assertEquals("Reference('p/q')", translate("module m\nimport p.q;\nx = q").get("m/x").toString());
        // A from-import yields the source module path plus the name, here p/r plus q.
        assertEquals("Reference('p/r/q')", translate("module m\nfrom p.r import q;\nx = q").get("m/x").toString());
        // The extra from-import does not change where the alias x points.
        assertEquals("Reference('p/q')",
            translate("module m\nimport p.q as x;\nfrom s import t;\ny = x").get("m/y").toString());
    }

    @Test
    void aParameterIsItsLambdasVariableInNestedBodiesAndNowhereAfter() throws SterlingException {
        Map<String, Expression> declarations = translate("module m\nf = v -> v;\ng = (a) -> (b) -> a;\nh = v");
        LambdaExpression f = (LambdaExpression) declarations.get("m/f");
        LambdaExpression g = (LambdaExpression) declarations.get("m/g");

        // assertSame requires the body to be the very variable object, not just an equal one.
        assertSame(f.getVariable(), f.getBody());
        assertSame(g.getVariable(), ((LambdaExpression) g.getBody()).getBody());
        // Outside its lambda, v falls back to a module-qualified reference.
        assertEquals("Reference('m/v')", declarations.get("m/h").toString());
    }
}
