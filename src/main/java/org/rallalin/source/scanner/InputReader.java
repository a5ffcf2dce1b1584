/*
 * Feeds scanners one character at a time from a line-buffered stream, and tags each character with
 * its source, line and column. Characters wait in readBuffer until store or skip moves them onto
 * storeBuffer as kept or discarded. reject moves them back, and accept joins the kept ones into a
 * token and clears the buffer. Pattern checks run on the text from the current character to the
 * end of its line, so patterns anchored with ^ test the current position.
 */
package org.rallalin.source.scanner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.rallalin.source.Location;
import org.rallalin.source.LocationRange;
import org.rallalin.source.exception.InputException;
import org.rallalin.source.exception.NoAcceptedInputException;
import org.rallalin.source.exception.NoMoreInputException;
import org.rallalin.source.syntax.NodeKind;
import org.rallalin.source.syntax.Token;
import org.rallalin.util.BufferUtil;

public class InputReader implements AutoCloseable {

	private final String source;
	private final BufferedReader reader;
	/**
	 * Holds characters that are read but not yet consumed; the head is the current character.
	 */
	private final Deque<InputReference> readBuffer;
	/**
	 * Holds consumed characters, newest at the head, each flagged as kept or discarded.
	 */
	private final Deque<StoredReference> storeBuffer;
	private final StateManager<InputReference> stateManager;

	private final Pattern whitespace;

	private String input;
	/**
	 * Zero-based index of the last loaded line; it starts at -1 so that the first readLine makes
	 * it 0.
	 */
	private int line;
	/**
	 * Index in input of the next character to buffer.
	 */
	private int column;

	public InputReader(String source, InputStream inputStream) {
		this.source = source;
		reader = BufferUtil.buffer(inputStream);
		readBuffer = new ArrayDeque<>();
		storeBuffer = new ArrayDeque<>();
		stateManager = new StateManager<>(readBuffer);

		whitespace = Pattern.compile("^\\p{javaWhitespace}+");

		line = -1;
		column = 0;
	}

	public Token accept(NodeKind kind) {
		Deque<StoredReference> acceptedReferences = acceptReferences();

		Location start = acceptedReferences.peek().getLocation();
		Location end = acceptedReferences.peekLast().getLocation();

		StringBuilder builder = new StringBuilder();
		while (!acceptedReferences.isEmpty()) {
			builder.append(acceptedReferences.pop().getValue());
		}

		return Token.token(kind, builder.toString(),
		        LocationRange.between(start, Location.at(end.getSource(), end.getLine(), end.getColumn() + 1)));
	}

	public void begin() {
		stateManager.begin();
	}

	@Override
	public void close() {
		try {
			stateManager.close();
			reader.close();
		} catch (IOException exception) {
		}

	}

	public void end() {
		stateManager.end();
	}

	public boolean expect(char value) {
		return peek() == value;
	}

	public boolean expect(Pattern... patterns) {
		if (hasMore()) {
			for (Pattern pattern : patterns) {
				if (match(pattern).find()) {
					return true;
				}
			}
		}

		return false;
	}

	public Location getLocation() {
		// Called to buffer the current character so that its location can be returned; only past
		// the end of input do the line and column counters serve instead.
		hasMore();
		InputReference reference = peekReference();

		if (reference == null) {
			return Location.at(source, line, column);
		} else {
			return reference.getLocation();
		}
	}

	public char peek() {
		if (hasMore()) {
			return peekReference().getValue();
		} else {
			// A NUL marks the end of input; skipWhitespace stops on it because it is not
			// whitespace.
			return '\0';
		}
	}

	public void reject() {
		while (!storeBuffer.isEmpty()) {
			backward();
		}
	}

	public void rollback() {
		stateManager.restore();
	}

	public void skip() {
		forward(true);
	}

	public void skip(Pattern pattern) {
		Matcher matcher = match(pattern);
		if (matcher.find()) {
			int length = matcher.group(0).length();
			for (int i = 0; i < length; ++i) {
				skip();
			}
		}
	}

	public void skipWhitespace() {
		while (Character.isWhitespace(peek())) {
			skip(whitespace);
		}
	}

	public void store() {
		forward();
	}

	public void store(int thisMany) {
		for (int i = 0; i < thisMany; ++i) {
			store();
		}
	}

	/**
	 * The patterns are tried in order, and the first match decides how many characters are stored.
	 */
	public boolean store(Pattern... patterns) {
		for (Pattern pattern : patterns) {
			Matcher matcher = match(pattern);

			if (matcher.find()) {
				store(matcher.group(0).length());
				return true;
			}
		}

		return false;
	}

	private Deque<StoredReference> acceptReferences() {
		Deque<StoredReference> acceptedInput = new ArrayDeque<>();

		for (StoredReference reference : storeBuffer) {
			if (reference.isKeep()) {
				// Pushing onto a new deque reverses storeBuffer's newest-first order, so the token
				// text comes out in input order.
				acceptedInput.push(reference);
			}
		}

		// Throws when only discarded characters, or none, were stored; in that case storeBuffer is
		// not cleared.
		if (acceptedInput.isEmpty()) {
			throw new NoAcceptedInputException();
		}

		storeBuffer.clear();
		return acceptedInput;
	}

	private void backward() {
		readBuffer.push(storeBuffer.pop().getReference());
	}

	private void forward() {
		forward(false);
	}

	private void forward(boolean skip) {
		if (hasMore()) {
			InputReference next = readBuffer.pop();
			// Each consumed character is also given to the StateManager, which begin, end and
			// rollback drive.
			stateManager.push(next);
			storeBuffer.push(new StoredReference(next, skip));
		} else {
			throw new NoMoreInputException("No more input [" + getLocation() + "]");
		}
	}

	private String getCurrentLine() {
		StringBuilder builder = new StringBuilder();

		// The offset ends at the column of the last buffered character, and the rest of the line
		// after it is appended. For the line 'x = 12\n' with '1' buffered at column 4, the result
		// is '12\n'.
		int offset = getLocation().getColumn();
		for (InputReference reference : readBuffer) {
			builder.append(reference.getValue());
			offset = reference.getLocation().getColumn();
		}

		if (input != null) {
			builder.append(input.substring(offset + 1));
		}

		return builder.toString();
	}

	private String getLine() {
		if (hasMore()) {
			// Buffered characters from an earlier line, left by reject or rollback, are matched
			// without the rest of that line. At the end of input a single NUL is returned instead.
			if (getLocation().getLine() == line) {
				return getCurrentLine();
			} else {
				return getPreviousLine();
			}
		} else {
			return "\0";
		}
	}

	private String getPreviousLine() {
		StringBuilder builder = new StringBuilder();

		for (InputReference reference : readBuffer) {
			if (reference.getLocation().getLine() != line) {
				builder.append(reference.getValue());
			}
		}

		return builder.toString();
	}

	private boolean hasLine() {
		// Loads the next line once the current one is used up; the appended newline restores the
		// line end that readLine strips.
		if (input == null || column >= input.length()) {
			try {
				input = reader.readLine();
			} catch (IOException exception) {
				throw new InputException(exception);
			}

			if (input != null) {
				input += "\n";
				column = 0;
				++line;
			}
		}

		return input != null;
	}

	private boolean hasMore() {
		if (readBuffer.isEmpty()) {
			if (hasLine()) {
				// Only one character is buffered at a time, and column moves past it.
				readBuffer.push(new InputReference(Location.at(source, line, column), input.charAt(column++)));
			} else {
				return false;
			}
		}

		return true;
	}

	private Matcher match(Pattern pattern) {
		return pattern.matcher(getLine());
	}

	private InputReference peekReference() {
		return readBuffer.peek();
	}

	/**
	 * Holds a single source character with its location.
	 */
	private static final class InputReference {

		private final Location location;
		private final char value;

		public InputReference(Location location, char value) {
			this.location = location;
			this.value = value;
		}

		public Location getLocation() {
			return location;
		}

		public char getValue() {
			return value;
		}
	}

	private static final class StoredReference {

		private final InputReference reference;
		/**
		 * True for skipped characters, which accept leaves out of the token.
		 */
		private final boolean discard;

		public StoredReference(InputReference reference, boolean discard) {
			this.reference = reference;
			this.discard = discard;
		}

		public Location getLocation() {
			return reference.getLocation();
		}

		public InputReference getReference() {
			return reference;
		}

		public char getValue() {
			return reference.getValue();
		}

		public boolean isKeep() {
			return !discard;
		}
	}
}
