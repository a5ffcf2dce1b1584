package org.rallalin;

import org.rallalin.runtime.ClasspathRepository;
import org.rallalin.runtime.Compiler;
import org.rallalin.runtime.Registry;
import org.rallalin.runtime.expression.ExpressionConversions;

/**
 * <p>Main starts the interpreter: it evaluates the declaration whose qualified
 * name is given, such as "hello/main" for main in module hello, loading the
 * modules it needs from the classpath, and prints its value as text.</p>
 */
public class Main {

	public static void main(String[] args) {
		ClasspathRepository repository = new ClasspathRepository(
			Main.class.getClassLoader(), new Compiler(), new Registry());
		try {
			// convertString reduces the declaration and converts the result through its toString
			// member, which every value answers.
			System.out.println(ExpressionConversions.convertString(
				repository.get(args[0])).getValue());
		}
		catch (SterlingException exception) {
			System.err.println(exception.getMessage());
			if (exception.getCause() != null) {
				System.err.println(exception.getCause().getMessage());
			}
			// A nonzero status tells the calling shell that evaluation failed.
			System.exit(1);
		}
	}
}
