package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The terminator and the members after it, or nothing. Visiting an empty one comes to nothing.
 */
public class ObjectMembersSuffix extends SourceNode {

    public ObjectMembersSuffix(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return isEmpty() ? null : visitor.visitObjectMembersSuffix(this, state);
    }

    /**
     * Child 0 is the terminator, so the members after it are child 1.
     */
    public SourceNode getTail() {
        return getChild(1);
    }
}
