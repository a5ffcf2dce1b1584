package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The terminator and the declarations after it, or nothing. Visiting an empty one comes to nothing.
 */
public class DeclarationSequenceTail extends SourceNode {

    public DeclarationSequenceTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return isEmpty() ? null : visitor.visitDeclarationSequenceTail(this, state);
    }

    /**
     * Child 0 is the terminator, so the following declaration sequence is child 1.
     */
    public SourceNode getSequence() {
        return getChild(1);
    }
}
