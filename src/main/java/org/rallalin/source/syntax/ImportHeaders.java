/*
 * Wraps the import headers of a module for the visitor.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The import headers of a module, or nothing.
 */
public class ImportHeaders extends SourceNode {

    public ImportHeaders(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitImportHeaders(this, state);
    }

    /**
     * True when at least one header was written, that is, when the node is not empty; check it
     * before calling getHeader.
     */
    public boolean isDeclared() {
        return !isEmpty();
    }

    public SourceNode getHeader() {
        return getChild(0);
    }
}
