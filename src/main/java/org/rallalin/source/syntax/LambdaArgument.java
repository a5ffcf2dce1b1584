/*
 * Wraps one parameter of a lambda or function literal; getValue returns the text of child token 0,
 * which is the parameter's name.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A parameter of a lambda or function literal.
 */
public class LambdaArgument extends SourceNode {

    public LambdaArgument(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitLambdaArgument(this, state);
    }

    public String getValue() {
        return getChildToken(0).getValue();
    }
}
