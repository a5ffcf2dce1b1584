package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The module keyword and the name of the module, or nothing.
 */
public class ModuleHeader extends SourceNode {

    public ModuleHeader(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitModuleHeader(this, state);
    }

    public boolean isDeclared() {
        return !isEmpty();
    }

    /**
     * Child 0 is the module keyword, so the name is child 1; read it only when isDeclared.
     */
    public SourceNode getIdentifier() {
        return getChild(1);
    }
}
