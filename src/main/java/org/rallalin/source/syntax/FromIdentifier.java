package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * The module path of a from statement: its first name and the tail of the others.
 */
public class FromIdentifier extends SourceNode {

    public FromIdentifier(NodeKind kind) {
        super(kind);
    }

    @Override
    public <R, S> R accept(SourceVisitor<R, S> visitor, S state) throws SterlingException {
        return visitor.visitFromIdentifier(this, state);
    }

    public String getValue() {
        return getChildToken(0).getValue();
    }

    /**
     * Further dotted names follow the first in this tail, which is empty when the path has one
     * name.
     */
    public SourceNode getTail() {
        return getChild(1);
    }
}
