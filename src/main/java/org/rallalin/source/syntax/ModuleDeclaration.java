/*
 * Root node of a parsed module: accept calls visitModuleDeclaration, and a visitor walks the
 * module header, the import headers and the declarations through children 0, 1 and 2, in that
 * order.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A whole module: its header, its import headers and its declarations.
 */
public class ModuleDeclaration extends SourceNode {

    public ModuleDeclaration(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitModuleDeclaration(this, state);
    }

    public SourceNode getModuleHeader() {
        return getChild(0);
    }

    public SourceNode getImportHeaders() {
        return getChild(1);
    }

    public SourceNode getDeclarations() {
        return getChild(2);
    }
}
