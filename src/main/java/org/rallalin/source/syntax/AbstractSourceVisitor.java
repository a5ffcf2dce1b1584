/*
 * Brackets each node's accept call with state.beginVisit and state.endVisit, returning accept's
 * result.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;
import org.rallalin.util.VisitorState;

public abstract class AbstractSourceVisitor<R, S extends VisitorState> implements SourceVisitor<R, S> {

    @Override
    public R visit(SourceNode node, S state) throws SterlingException {
        state.beginVisit(node);
        // An exception from accept propagates before endVisit runs.
        final R result = node.accept(this, state);
        state.endVisit(node);
        return result;
    }
}
