/*
 * Wraps a declaration for the visitor: accept calls visitDeclaration, getIdentifier reads the name
 * from child token 0, and getTail returns the value at child 2, skipping child 1.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A declaration: its name, the assignment and the declared value.
 */
public class Declaration extends SourceNode {

    public Declaration(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitDeclaration(this, state);
    }

    public String getIdentifier() {
        return getChildToken(0).getValue();
    }

    public SourceNode getTail() {
        return getChild(2);
    }
}
