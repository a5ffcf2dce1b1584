package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A further member of an object literal and the suffix after it, or nothing. Visiting an empty one
 * comes to nothing.
 */
public class ObjectMembersTail extends SourceNode {

    public ObjectMembersTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        // Only a non-empty tail reaches the visitor, so member and suffix exist when it reads
        // them.
        return isEmpty() ? null : visitor.visitObjectMembersTail(this, state);
    }

    public SourceNode getMember() {
        return getChild(0);
    }

    public SourceNode getSuffix() {
        return getChild(1);
    }
}
