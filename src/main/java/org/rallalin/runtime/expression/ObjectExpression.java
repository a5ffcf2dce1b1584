package org.rallalin.runtime.expression;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>ObjectExpression is an Expression implementation that represents an object
 * literal: a set of declared members, read by name. Within a member, self is
 * the object the member is read from.</p>
 */
public class ObjectExpression extends Expression {

	/**
	 * <p>Map of Symbol keys to the declared members of the object.</p>
	 */
	private final Map<Symbol, DeclaredExpression> members;

	/**
	 * <p>Creates a new ObjectExpression instance from a copy of the given
	 * members.</p>
	 * @param members Set of declarations that make up the object.
	 */
	public ObjectExpression(Set<DeclaredExpression> members) {
		// Members are re-keyed by symbol. If two declarations share a symbol, only the one the set
		// yields last is kept.
		this.members = new HashMap<>();
		for (DeclaredExpression member : members) {
			this.members.put(member.getSymbol(), member);
		}
	}

	@Override
	public <R, D> R accept(ExpressionVisitor<R, D> visitor, D data) 
			throws SterlingException {
		
		return visitor.visitObject(this, data);
	}

	@Override
	public Expression access(Expression member) throws SterlingException {

		// Declared members shadow the ones every expression has.
		Symbol symbol = ExpressionConversions.convertSymbol(member);
		// Declared members win over the members every expression has, because super.access is
		// reached only when no declared member matches.
		if (this.members.containsKey(symbol)) {
			// Every read builds a new copy of the member with self bound to this object. The
			// stored member is never changed.
			return this.members.get(symbol).getExpression().accept(
				new Substitution(ExpressionFactory.SELF, this), null);
		}
		return super.access(member);
	}

	/**
	 * This is a live view of the map values in no set order, not a copy.
	 */
	public Collection<DeclaredExpression> getMembers() {
		return this.members.values();
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, this.members.keySet());
	}
}
