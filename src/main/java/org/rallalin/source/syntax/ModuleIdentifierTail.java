package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A further name of the dotted module name, or nothing. Visiting an empty one comes to nothing.
 */
public class ModuleIdentifierTail extends SourceNode {

    public ModuleIdentifierTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return isEmpty() ? null : visitor.visitModuleIdentifierTail(this, state);
    }

    public String getValue() {
        // Child 0 is the separator, so the name is child 1 and the next tail is child 2.
        return getChildToken(1).getValue();
    }

    public SourceNode getTail() {
        return getChild(2);
    }
}
