package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The names imported by a from statement: the first one, its alias and the tail of the others, or
 * nothing. Visiting an empty one comes to nothing.
 */
public class FromIdentifierList extends SourceNode {

    public FromIdentifierList(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        // The visitor runs only for a non-empty list, so the name, alias and tail children exist
        // when it reads them.
        return isEmpty() ? null : visitor.visitFromIdentifierList(this, state);
    }

    public String getValue() {
        return getChildToken(0).getValue();
    }

    public SourceNode getAlias() {
        return getChild(1);
    }

    public SourceNode getTail() {
        return getChild(2);
    }
}
