package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The members of an object literal: the first one and the suffix of the others.
 */
public class ObjectMembers extends SourceNode {

    public ObjectMembers(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitObjectMembers(this, state);
    }

    public SourceNode getMember() {
        return getChild(0);
    }

    /**
     * The suffix holds the terminator and the later members, and may be empty.
     */
    public SourceNode getSuffix() {
        return getChild(1);
    }
}
