package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * A conditional: the condition after "if", the path after "?" and the path after ":".
 */
public class TernaryExpression extends SourceNode {

    public TernaryExpression(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitTernaryExpression(this, state);
    }

    /**
     * Children alternate keyword and part, with "if" at 0, "?" at 2 and ":" at 4, so the three
     * parts sit at 1, 3 and 5.
     */
    public SourceNode getCondition() {
        return getChild(1);
    }

    public SourceNode getTruePath() {
        return getChild(3);
    }

    public SourceNode getFalsePath() {
        return getChild(5);
    }
}
