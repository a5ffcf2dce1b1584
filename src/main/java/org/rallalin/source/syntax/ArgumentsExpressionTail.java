/*
 * One link in a chain of arguments: child zero is an argument and child one the next tail, so
 * visitors reach every argument by following getTail.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The further arguments of an application, or nothing.
 */
public class ArgumentsExpressionTail extends SourceNode {

    public ArgumentsExpressionTail(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitArgumentsExpressionTail(this, state);
    }

    public SourceNode getArgument() {
        return getChild(0);
    }

    public SourceNode getTail() {
        return getChild(1);
    }
}
