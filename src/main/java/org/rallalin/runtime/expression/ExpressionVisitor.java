package org.rallalin.runtime.expression;

import org.rallalin.SterlingException;

/**
 * <p>ExpressionVisitor visits the parts of a runtime expression.</p>
 */
public interface ExpressionVisitor<R, D> {

	/**
	 * There is one method per expression class that overrides accept. R is the result type, and D
	 * is passed to the visit unchanged.
	 */
	R visitAccess(AccessExpression access, D data) throws SterlingException;

	R visitApply(ApplyExpression apply, D data) throws SterlingException;

	R visitConditional(ConditionalExpression conditional, D data) throws SterlingException;

	/**
	 * <p>Visits an expression with no parts of its own, such as a constant.</p>
	 */
	R visitExpression(Expression expression, D data) throws SterlingException;

	R visitLambda(LambdaExpression lambda, D data) throws SterlingException;

	R visitObject(ObjectExpression object, D data) throws SterlingException;

	R visitReference(Reference reference, D data) throws SterlingException;

	R visitVariable(Variable variable, D data) throws SterlingException;
}
