package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The separator and the names imported after it, or nothing. Visiting an empty one comes to
 * nothing.
 */
public class FromIdentifierListTail extends SourceNode {

    public FromIdentifierListTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return isEmpty() ? null : visitor.visitFromIdentifierListTail(this, state);
    }

    public SourceNode getList() {
        // Child 0 is the separator, so the names after it start at child 1.
        return getChild(1);
    }
}
