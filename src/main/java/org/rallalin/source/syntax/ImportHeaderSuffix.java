package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The terminator of an import header and the headers after it.
 */
public class ImportHeaderSuffix extends SourceNode {

    public ImportHeaderSuffix(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitImportHeaderSuffix(this, state);
    }

    /**
     * Child 0 is the terminator; the headers after it are child 1, which may be empty.
     */
    public SourceNode getTail() {
        return getChild(1);
    }
}
