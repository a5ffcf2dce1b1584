package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The arguments applied to an expression: the first argument and the tail of the others.
 */
public class ArgumentsExpression extends SourceNode {

    public ArgumentsExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitArgumentsExpression(this, state);
    }

    public SourceNode getArgument() {
        // The first argument is child 0 and the remaining arguments are child 1.
        return getChild(0);
    }

    public SourceNode getTail() {
        return getChild(1);
    }
}
