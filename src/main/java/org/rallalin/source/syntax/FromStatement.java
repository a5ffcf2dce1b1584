package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A from statement: the module path and the names imported from it.
 */
public class FromStatement extends SourceNode {

    public FromStatement(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitFromStatement(this, state);
    }

    /**
     * Children 0 and 2 are skipped tokens; the module path is child 1 and the imported names child
     * 3.
     */
    public SourceNode getModule() {
        return getChild(1);
    }

    public SourceNode getAliases() {
        return getChild(3);
    }
}
