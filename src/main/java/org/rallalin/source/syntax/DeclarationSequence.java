package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The declarations of a module: the first one and the tail of the others, or nothing. Visiting an
 * empty one comes to nothing.
 */
public class DeclarationSequence extends SourceNode {

    public DeclarationSequence(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        // The visitor is reached only for a non-empty sequence, so it may read child 0 and child 1
        // without checking.
        return isEmpty() ? null : visitor.visitDeclarationSequence(this, state);
    }

    public SourceNode getDeclaration() {
        return getChild(0);
    }

    public SourceNode getTail() {
        return getChild(1);
    }
}
