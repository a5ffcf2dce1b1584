/*
 * Wraps one further part of a dotted name; the remaining parts are chained through getTail.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A further name of a dotted name, or nothing.
 */
public class QualifiedIdentifierTail extends SourceNode {

    public QualifiedIdentifierTail(NodeKind kind) {
        super(kind);
    }

    /**
     * There is no isEmpty check here, so the visitor is called for an empty tail as well.
     */
    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitQualifiedIdentifierTail(this, state);
    }

    public Token getIdentifier() {
        return getChildToken(1);
    }

    /**
     * False on the last part of the name, where the tail at child 2 is empty.
     */
    public boolean hasTail() {
        return !getTail().isEmpty();
    }

    public SourceNode getTail() {
        return getChild(2);
    }
}
