package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The parameters of an object literal: the first one and the list of the others, or nothing.
 */
public class ObjectArgumentsList extends SourceNode {

    public ObjectArgumentsList(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        // Called even when the list is empty, so the visitor must check emptiness before reading
        // children.
        return visitor.visitObjectArgumentsList(this, state);
    }

    public SourceNode getArgument() {
        return getChild(0);
    }

    public SourceNode getList() {
        return getChild(1);
    }
}
