package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The names imported by a from statement, with or without parentheses.
 */
public class FromIdentifiers extends SourceNode {

    public FromIdentifiers(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitFromIdentifiers(this, state);
    }

    public SourceNode getList() {
        // With one child the list stands bare; otherwise child 0 is the opening parenthesis and
        // the list is child 1.
        return getChild(getChildren().size() == 1 ? 0 : 1);
    }
}
