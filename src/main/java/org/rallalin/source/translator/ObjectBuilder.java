/*
 * Collects object members one at a time, wrapping each through ExpressionFactory.declaration. It
 * then passes the collected set to a new ObjectExpression when toObject is called.
 */
package org.rallalin.source.translator;

import java.util.HashSet;
import java.util.Set;

import org.rallalin.runtime.expression.DeclaredExpression;
import org.rallalin.runtime.expression.Expression;
import org.rallalin.runtime.expression.ExpressionFactory;
import org.rallalin.runtime.expression.ObjectExpression;

public class ObjectBuilder {


    /**
     * A HashSet keeps no member order. Whether repeated declarations collapse depends on
     * DeclaredExpression's equals and hashCode.
     */
    private final Set<DeclaredExpression> members = new HashSet<>();

    public void declareMember(String identifier, Expression expression) {
        members.add(ExpressionFactory.declaration(identifier, expression));
    }

    public Expression toObject() {
        return new ObjectExpression(members);
    }
}
