package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A further name of an import statement, or nothing. Visiting an empty one comes to nothing.
 */
public class ImportIdentifierTail extends SourceNode {

    public ImportIdentifierTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return isEmpty() ? null : visitor.visitImportIdentifierTail(this, state);
    }

    /**
     * False at the last name of the import path, when no further dotted name follows this one.
     */
    public boolean hasTail() {
        return !getTail().isEmpty();
    }

    public String getValue() {
        return getChildToken(1).getValue();
    }

    public SourceNode getTail() {
        return getChild(2);
    }
}
