package org.rallalin.runtime.expression;

import org.rallalin.SterlingException;
import org.rallalin.util.StringUtil;

/**
 * <p>AccessExpression is an Expression implementation that represents reading
 * a member of an expression, such as an operator or a field of an object.</p>
 */
public class AccessExpression extends Expression {

	/**
	 * <p>Expression whose member is read.</p>
	 */
	private final Expression target;

	/**
	 * <p>Expression converting to the symbol of the member.</p>
	 */
	private final Expression member;

	/**
	 * <p>Creates a new AccessExpression of the given member of the given
	 * target.</p>
	 * @param target Expression whose member is read.
	 * @param member Expression converting to the symbol of the member.
	 */
	public AccessExpression(Expression target, Expression member) {
		this.target = target;
		this.member = member;
	}

	@Override
	public <R, D> R accept(ExpressionVisitor<R, D> visitor, D data) 
			throws SterlingException {
		
		return visitor.visitAccess(this, data);
	}

	public Expression getMember() {
		return this.member;
	}

	public Expression getTarget() {
		return this.target;
	}

	@Override
	public Expression reduce() throws SterlingException {
		// This takes a single step. The target's access reduces the target first where needed, and
		// the member it answers may still be reducible, so evaluate carries on.
		return this.target.access(this.member);
	}

	@Override
	public String toString() {
		return StringUtil.stringify(this, this.target, this.member);
	}

	@Override
	protected boolean isReducible() {
		// This is always true, so evaluate never returns an access as a value.
		return true;
	}
}
