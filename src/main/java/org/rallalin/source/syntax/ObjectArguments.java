/*
 * Wraps the parenthesised parameters of an object literal for the visitor.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The parameters of an object literal in parentheses.
 */
public class ObjectArguments extends SourceNode {

    public ObjectArguments(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitObjectArguments(this, state);
    }

    /**
     * False for empty parentheses, where the list at child 1, between the opening and closing
     * parentheses, has no content.
     */
    public boolean hasList() {
        return !getList().isEmpty();
    }

    public SourceNode getList() {
        return getChild(1);
    }
}
