/*
 * Wraps one argument of an application; its only child, at index zero, is the argument's
 * expression, which getExpression hands to visitors.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * One argument of an application.
 */
public class ArgumentExpression extends SourceNode {

    public ArgumentExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitArgument(this, state);
    }

    public SourceNode getExpression() {
        return getChild(0);
    }
}
