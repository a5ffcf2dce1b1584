/*
 * Wraps the remaining parameters of a function literal, with the next parameter at child 0 and the
 * nested tail at child 1.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The further parameters of a function literal, or nothing.
 */
public class FunctionArgumentsTail extends SourceNode {

    public FunctionArgumentsTail(NodeKind kind) {
        super(kind);
    }

    /**
     * There is no isEmpty check here, so the visitor is called for an empty tail as well.
     */
    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitFunctionArgumentsTail(this, state);
    }

    public SourceNode getArgument() {
        return getChild(0);
    }

    public SourceNode getTail() {
        return getChild(1);
    }
}
