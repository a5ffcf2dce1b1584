package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * An import or from statement and the suffix that ends it.
 */
public class ImportHeader extends SourceNode {

    public ImportHeader(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitImportHeader(this, state);
    }

    public SourceNode getStatement() {
        return getChild(0);
    }

    /**
     * The suffix holds the terminator and any later headers, so the headers form a chain through
     * it.
     */
    public SourceNode getSuffix() {
        return getChild(1);
    }
}
