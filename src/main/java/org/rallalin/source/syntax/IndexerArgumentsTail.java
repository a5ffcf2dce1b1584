package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A further argument of an indexer and the suffix after it, or nothing.
 */
public class IndexerArgumentsTail extends SourceNode {

    public IndexerArgumentsTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        // Called even for an empty tail, so the visitor must check emptiness before reading the
        // argument or suffix.
        return visitor.visitIndexerArgumentsTail(this, state);
    }

    public SourceNode getArgument() {
        return getChild(0);
    }

    public SourceNode getSuffix() {
        return getChild(1);
    }
}
