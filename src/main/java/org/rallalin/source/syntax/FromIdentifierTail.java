package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A further name of the module path of a from statement, or nothing. Visiting an empty one comes to
 * nothing.
 */
public class FromIdentifierTail extends SourceNode {

    public FromIdentifierTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return isEmpty() ? null : visitor.visitFromIdentifierTail(this, state);
    }

    /**
     * Child 0 is the separator, so the name is child 1 and the further tail is child 2.
     */
    public String getValue() {
        return getChildToken(1).getValue();
    }

    public SourceNode getTail() {
        return getChild(2);
    }
}
