package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The import headers after a terminator, or nothing. Visiting an empty one comes to nothing.
 */
public class ImportHeaderTail extends SourceNode {

    public ImportHeaderTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        // Only a non-empty tail reaches the visitor, so getHeader can be read there without a
        // check.
        return isEmpty() ? null : visitor.visitImportHeaderTail(this, state);
    }

    public SourceNode getHeader() {
        return getChild(0);
    }
}
