package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * An import statement: the keyword and the imported name with its alias.
 */
public class ImportStatement extends SourceNode {

    public ImportStatement(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitImportStatement(this, state);
    }

    /**
     * Child 0 is the keyword; child 1 is the imported name together with its alias.
     */
    public SourceNode getAlias() {
        return getChild(1);
    }
}
