/*
 * Wraps the literal Nothing; it has no getters, so visitNullLiteral receives only the node itself.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The literal Nothing.
 */
public class NullLiteral extends SourceNode {

    public NullLiteral(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitNullLiteral(this, state);
    }
}
