package org.rallalin.util;

/**
 * Interface {@code VisitorState}, notified when a visit begins and ends.
 */
public interface VisitorState {

    /**
     * Begin visiting the given object.
     *
     * @param visitable The visited object.
     */
    void beginVisit(final Object visitable);

    /**
     * End visiting the given object.
     *
     * @param visitable The visited object.
     */
    void endVisit(final Object visitable);

}
