/*
 * Wraps an object literal for the visitor.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * An object literal: the keyword, its header and its body.
 */
public class ObjectLiteral extends SourceNode {

    public ObjectLiteral(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitObjectLiteral(this, state);
    }

    /**
     * Index 1 skips the keyword at child 0. The header there may be empty, while the body follows
     * at child 2.
     */
    public SourceNode getHeader() {
        return getChild(1);
    }

    public SourceNode getBody() {
        return getChild(2);
    }
}
