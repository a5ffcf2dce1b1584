package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The single parameter of an object literal, given without parentheses.
 */
public class SingleObjectArgument extends SourceNode {

    public SingleObjectArgument(NodeKind kind) {
        super(kind);
    }

    /**
     * The object literal is the first child, since no parenthesis token comes before it.
     */
    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitSingleObjectArgument(this, state);
    }

    public SourceNode getArgument() {
        return getChild(0);
    }
}
