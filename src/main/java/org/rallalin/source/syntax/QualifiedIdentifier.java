package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A dotted name: its first name and the tail of the others.
 */
public class QualifiedIdentifier extends SourceNode {

    public QualifiedIdentifier(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitQualifiedIdentifier(this, state);
    }

    public Token getIdentifier() {
        // Returns the token itself, not its text; further names follow in the tail at child 1.
        return getChildToken(0);
    }

    public SourceNode getTail() {
        return getChild(1);
    }
}
