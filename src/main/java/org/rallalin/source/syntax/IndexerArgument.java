/*
 * Wraps one indexer argument for the visitor; getExpression returns child 0, the expression that
 * gives the argument's value.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * One argument of an indexer.
 */
public class IndexerArgument extends SourceNode {

    public IndexerArgument(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitIndexerArgument(this, state);
    }

    public SourceNode getExpression() {
        return getChild(0);
    }
}
