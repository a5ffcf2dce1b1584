package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The arguments of an indexer: the first one and the suffix of the others.
 */
public class IndexerArguments extends SourceNode {

    public IndexerArguments(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitIndexerArguments(this, state);
    }

    public SourceNode getArgument() {
        return getChild(0);
    }

    /**
     * The suffix holds the separator and further arguments, and is empty for a single argument.
     */
    public SourceNode getSuffix() {
        return getChild(1);
    }
}
