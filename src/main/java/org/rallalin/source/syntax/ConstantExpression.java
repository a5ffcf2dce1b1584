/*
 * A declared value given as a plain expression, whose only child, at index zero, is the body that
 * getBody hands to visitors.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A declared value that is a plain expression.
 */
public class ConstantExpression extends SourceNode {

    public ConstantExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitConstantExpression(this, state);
    }

    public SourceNode getBody() {
        return getChild(0);
    }
}
