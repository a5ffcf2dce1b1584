/*
 * Puts the constructors of runtime expressions behind static methods, so the translator and the
 * constants build expressions without naming their classes. Most calls create a new object each
 * time. Booleans and nothing answer shared instances instead.
 */
package org.rallalin.runtime.expression;

import org.rallalin.runtime.GlobalModule;

/**
 * <p>ExpressionFactory creates the runtime expressions that the translator
 * builds from source.</p>
 */
public final class ExpressionFactory {

	/**
	 * <p>Variable that stands for the object within its own members.</p>
	 */
	public static final Variable SELF = variable("self");

	public static AccessExpression access(Expression target, Expression member) {
		return new AccessExpression(target, member);
	}

	public static ApplyExpression apply(Expression function, Expression argument) {
		return new ApplyExpression(function, argument);
	}

	public static ConditionalExpression conditional(Expression condition, 
		Expression truePath, Expression falsePath) {

		return new ConditionalExpression(condition, truePath, falsePath);
	}

	/**
	 * Answers the shared TRUE or FALSE rather than a new constant, so every boolean built here is
	 * one of those two instances.
	 */
	public static BooleanConstant constant(boolean value) {
		return value ? BooleanConstant.TRUE : BooleanConstant.FALSE;
	}

	/**
	 * Java picks the overload by the argument's static type, so a char must be cast to int to get
	 * an IntegerConstant, as CharacterConstant's toInteger does.
	 */
	public static CharacterConstant constant(char value) {
		return new CharacterConstant(value);
	}

	public static DoubleConstant constant(double value) {
		return new DoubleConstant(value);
	}

	public static IntegerConstant constant(int value) {
		return new IntegerConstant(value);
	}

	public static StringConstant constant(String value) {
		return new StringConstant(value);
	}

	/**
	 * The name is wrapped in a new Symbol, and the declaration keeps that Symbol as the key it is
	 * declared under.
	 */
	public static DeclaredExpression declaration(String name, Expression expression) {
		return declaration(symbol(name), expression);
	}

	public static DeclaredExpression declaration(Symbol symbol, Expression expression) {
		return new DeclaredExpression(symbol, expression);
	}

	public static LambdaExpression lambda(Variable variable, Expression body) {
		return new LambdaExpression(variable, body);
	}

	public static NullConstant nothing() {
		return NullConstant.NULL;
	}

	public static Reference reference(String name, GlobalModule globalModule) {
		return new Reference(symbol(name), globalModule);
	}

	public static Symbol symbol(String value) {
		return new Symbol(value);
	}

	public static Variable variable(String identifier) {
		return new Variable(identifier);
	}

	private ExpressionFactory() {
	}
}
