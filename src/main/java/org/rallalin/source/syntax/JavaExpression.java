/*
 * Wraps the java keyword as an expression node. It has no getters, so visitJavaExpression receives
 * only the node and the kind it was built with.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The keyword java used as an expression.
 */
public class JavaExpression extends SourceNode {

    public JavaExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitJavaExpression(this, state);
    }
}
