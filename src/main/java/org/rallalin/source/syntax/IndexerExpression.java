/*
 * Wraps an indexer expression for the visitor.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * An indexer: its arguments in square brackets.
 */
public class IndexerExpression extends SourceNode {

    public IndexerExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitIndexerExpression(this, state);
    }

    /**
     * Index 1 skips the opening bracket at child 0 and returns the argument list inside the
     * brackets.
     */
    public SourceNode getArguments() {
        return getChild(1);
    }
}
