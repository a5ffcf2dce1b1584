package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The separator and the further arguments of an indexer, or nothing.
 */
public class IndexerArgumentsSuffix extends SourceNode {

    public IndexerArgumentsSuffix(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        // The visitor is called even when empty; child 0 is the separator, so the rest is child 1.
        return visitor.visitIndexerArgumentsSuffix(this, state);
    }

    public SourceNode getTail() {
        return getChild(1);
    }
}
