/*
 * Wraps the body of an object literal for the visitor.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The members of an object literal in braces.
 */
public class ObjectBody extends SourceNode {

    public ObjectBody(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitObjectBody(this, state);
    }

    /**
     * Index 1 skips the opening brace at child 0 and returns the member list.
     */
    public SourceNode getMembers() {
        return getChild(1);
    }
}
