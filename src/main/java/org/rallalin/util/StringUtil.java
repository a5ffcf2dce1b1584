package org.rallalin.util;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Text helpers shared by the {@code toString} methods of runtime expressions.
 */
public final class StringUtil {

    /**
     * Returns the text of an object as its simple class name followed by the given values, such
     * as {@code StringConstant("ab")} or {@code NullConstant()}.
     *
     * @param object The described object.
     * @param values The values that make up the object.
     * @return The text of the object.
     */
    public static String stringify(final Object object, final Object... values) {
        // String.valueOf prints a null value as null, and no values at all give empty parentheses,
        // as in NullConstant().
        return object.getClass().getSimpleName()
            + Arrays.stream(values).map(String::valueOf).collect(Collectors.joining(", ", "(", ")"));
    }

    private StringUtil() {
    }
}
