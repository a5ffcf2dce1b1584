package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The dotted name of an import statement: its first name, the tail of the others and the alias.
 */
public class ImportIdentifier extends SourceNode {

    public ImportIdentifier(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitImportIdentifier(this, state);
    }

    /**
     * The first name is child 0, the further dotted names child 1 and the alias after them child
     * 2.
     */
    public String getValue() {
        return getChildToken(0).getValue();
    }

    public SourceNode getTail() {
        return getChild(1);
    }

    public SourceNode getAlias() {
        return getChild(2);
    }
}
