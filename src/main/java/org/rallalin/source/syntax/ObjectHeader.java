/*
 * Wraps the optional parameters of an object literal for the visitor.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The parameters of an object literal, or nothing.
 */
public class ObjectHeader extends SourceNode {

    public ObjectHeader(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitObjectHeader(this, state);
    }

    /**
     * An object written without parameters gives an empty header, so this returns false; check it
     * before calling getArguments.
     */
    public boolean isDeclared() {
        return !isEmpty();
    }

    public SourceNode getArguments() {
        return getChild(0);
    }
}
