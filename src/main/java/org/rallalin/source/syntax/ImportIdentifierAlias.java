package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The alias given to an import after "as", or nothing. Visiting an empty one comes to nothing.
 */
public class ImportIdentifierAlias extends SourceNode {

    public ImportIdentifierAlias(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return isEmpty() ? null : visitor.visitFromIdentifierAlias(this, state);
    }

    public String getValue() {
        // Child 0 is the "as" keyword, so the alias is child 1; read it only when not empty.
        return getChildToken(1).getValue();
    }
}
