package org.rallalin.runtime.expression;

import java.util.HashSet;
import java.util.Set;

import org.rallalin.SterlingException;

/**
 * <p>Substitution is an ExpressionVisitor that copies an expression with one
 * variable replaced by a value. It does not enter a lambda that binds the same
 * variable, nor an object where the variable is self, since self inside an
 * object is that object.</p>
 */
final class Substitution implements ExpressionVisitor<Expression, Void> {

	/**
	 * <p>Variable to be replaced.</p>
	 */
	private final Variable variable;

	/**
	 * <p>Value that replaces the variable.</p>
	 */
	private final Expression value;

	/**
	 * <p>Creates a new Substitution of the given variable by the given value.</p>
	 * @param variable Variable to be replaced.
	 * @param value Value that replaces the variable.
	 */
	public Substitution(Variable variable, Expression value) {
		this.variable = variable;
		this.value = value;
	}

	@Override
	public Expression visitAccess(AccessExpression access, Void data) throws SterlingException {
		return new AccessExpression(access.getTarget().accept(this, data), 
			access.getMember().accept(this, data));
	}

	@Override
	public Expression visitApply(ApplyExpression apply, Void data) throws SterlingException {
		return new ApplyExpression(apply.getFunction().accept(this, data), 
			apply.getArgument().accept(this, data));
	}

	@Override
	public Expression visitConditional(ConditionalExpression conditional, Void data)
			throws SterlingException {

		return new ConditionalExpression(conditional.getCondition().accept(this, data), 
			conditional.getTruePath().accept(this, data), 
			conditional.getFalsePath().accept(this, data));
	}

	/**
	 * Expressions with no children that hold variables are shared as they are, not copied.
	 */
	@Override
	public Expression visitExpression(Expression expression, Void data) {
		return expression;
	}

	@Override
	public Expression visitLambda(LambdaExpression lambda, Void data) throws SterlingException {
		// The test is by identity, since each Variable is its own variable. A lambda that binds
		// this variable shadows it, so its body is left alone.
		if (lambda.getVariable() == this.variable) {
			return lambda;
		}
		return new LambdaExpression(lambda.getVariable(), lambda.getBody().accept(this, data));
	}

	@Override
	public Expression visitObject(ObjectExpression object, Void data) throws SterlingException {
		// Inside an object, self is that object, so a substitution for self stops here. Any other
		// variable goes on into every member body.
		if (ExpressionFactory.SELF == this.variable) {
			return object;
		}
		// The object is rebuilt with the same symbols and substituted bodies. The original object
		// is left as it was.
		Set<DeclaredExpression> members = new HashSet<>();
		for (DeclaredExpression member : object.getMembers()) {
			members.add(ExpressionFactory.declaration(member.getSymbol(), 
				member.getExpression().accept(this, data)));
		}
		return new ObjectExpression(members);
	}

	@Override
	public Expression visitReference(Reference reference, Void data) {
		// References are returned unchanged and never looked into.
		return reference;
	}

	@Override
	public Expression visitVariable(Variable variable, Void data) {
		// A variable is replaced only by identity. Another Variable with the same identifier is a
		// different variable and stays.
		return variable == this.variable ? this.value : variable;
	}
}
