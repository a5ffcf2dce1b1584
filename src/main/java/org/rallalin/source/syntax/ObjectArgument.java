/*
 * Wraps one parameter of an object literal; getValue returns the text of child token 0, which is
 * the parameter's name, for the visitor.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A parameter of an object literal.
 */
public class ObjectArgument extends SourceNode {

    public ObjectArgument(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitObjectArgument(this, state);
    }

    public String getValue() {
        return getChildToken(0).getValue();
    }
}
