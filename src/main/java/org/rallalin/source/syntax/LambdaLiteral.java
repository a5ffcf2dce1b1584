/*
 * Wraps a lambda literal for the visitor.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A lambda literal: its parameter, the arrow and its body.
 */
public class LambdaLiteral extends SourceNode {

    public LambdaLiteral(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitLambdaLiteral(this, state);
    }

    public SourceNode getArgument() {
        return getChild(0);
    }

    /**
     * Index 2 skips the arrow at child 1, so the body comes after the parameter at child 0.
     */
    public SourceNode getExpression() {
        return getChild(2);
    }
}
