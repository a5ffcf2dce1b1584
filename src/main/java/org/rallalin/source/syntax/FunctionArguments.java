package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The parameters of a function literal: the first one and the tail of the others.
 */
public class FunctionArguments extends SourceNode {

    public FunctionArguments(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitFunctionArguments(this, state);
    }

    /**
     * Child 0 is the first parameter and child 1 the tail, which is empty for a single parameter.
     */
    public SourceNode getArgument() {
        return getChild(0);
    }

    public SourceNode getTail() {
        return getChild(1);
    }
}
