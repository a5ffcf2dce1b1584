package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The dotted name of a module: its first name and the tail of the others.
 */
public class ModuleIdentifier extends SourceNode {

    public ModuleIdentifier(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitModuleIdentifier(this, state);
    }

    public String getValue() {
        return getChildToken(0).getValue();
    }

    /**
     * The tail holds the further dotted names and is empty for a single-part module name.
     */
    public SourceNode getTail() {
        return getChild(1);
    }
}
