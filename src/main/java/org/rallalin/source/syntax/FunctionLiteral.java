package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A function literal: its parameters in parentheses, the arrow and its body.
 */
public class FunctionLiteral extends SourceNode {

    public FunctionLiteral(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitFunctionLiteral(this, state);
    }

    public SourceNode getArguments() {
        return getChild(1);
    }

    /**
     * Children 0, 2 and 3 are the parentheses and the arrow, so the body is child 4.
     */
    public SourceNode getExpression() {
        return getChild(4);
    }
}
