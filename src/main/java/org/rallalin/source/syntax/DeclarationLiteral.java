package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The value of a declaration or object member: an object, function, lambda or constant expression.
 */
public class DeclarationLiteral extends SourceNode {

    public DeclarationLiteral(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitDeclarationLiteral(this, state);
    }

    /**
     * Returns child 0 whatever form the value takes: object, function, lambda or constant
     * expression.
     */
    public SourceNode getLambda() {
        return getChild(0);
    }
}
