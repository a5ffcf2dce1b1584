package org.rallalin.source.scanner;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Records the items taken from a deque in nested transactions, so that a transaction can put its
 * items back at the front of the deque in the order they were taken.
 */
public class StateManager<T> {

	private final Deque<T> source;
	private final Deque<Deque<T>> transactions;

	public StateManager(Deque<T> source) {
		this.source = source;
		this.transactions = new ArrayDeque<>();
	}

	public void begin() {
		// Each begin opens a nested transaction. Only the innermost one records pushes.
		transactions.push(new ArrayDeque<>());
	}

	/**
	 * Drops every open transaction; nothing can be restored afterwards.
	 */
	public void close() {
		transactions.clear();
	}

	/**
	 * Commits the innermost transaction. Its items pass to the enclosing transaction, which can
	 * still restore them.
	 */
	public void end() {
		// This pops the innermost transaction, and ArrayDeque throws if none is open. pollLast
		// moves the oldest item first, so after a then b the enclosing deque holds b, a at its
		// front, newest first as before.
		Deque<T> items = transactions.pop();
		// Committing the outermost transaction drops its items, which can no longer be restored.
		if (!transactions.isEmpty()) {
			while (!items.isEmpty()) {
				transactions.peek().push(items.pollLast());
			}
		}
	}

	/**
	 * Records an item taken from the deque; outside a transaction it is not kept.
	 */
	public void push(T item) {
		// Outside a transaction, items are not recorded and cannot be put back.
		if (!transactions.isEmpty()) {
			transactions.peek().push(item);
		}
	}

	/**
	 * Puts the items of the innermost transaction back at the front of the deque, the earliest
	 * taken first, and closes the transaction.
	 */
	public void restore() {
		// Items sit newest first. Popping b then a and pushing each onto the source leaves a, b at
		// its front, in the order they were taken.
		Deque<T> items = transactions.pop();
		while (!items.isEmpty()) {
			source.push(items.pop());
		}
	}
}
