/*
 * Translates a parsed source tree into runtime expressions by walking it as a visitor, passing one
 * TranslatorState through every call. Expression nodes return the Expression they build, while
 * module, import, declaration and member nodes return null and record their results in the state
 * instead. Chains of suffixes such as member access, calls, indexing and binary operators are
 * folded left to right on the state's expression stack: join pushes the left side, and each tail
 * node pops it and builds on it. Function and object bodies wait on the state's source stack and
 * are translated only after every parameter is defined in a fresh scope, so parameters become
 * nested single-argument lambdas.
 */
package org.rallalin.source.translator;

import static org.rallalin.runtime.expression.ExpressionFactory.access;
import static org.rallalin.runtime.expression.ExpressionFactory.apply;
import static org.rallalin.runtime.expression.ExpressionFactory.conditional;
import static org.rallalin.runtime.expression.ExpressionFactory.constant;
import static org.rallalin.runtime.expression.ExpressionFactory.lambda;
import static org.rallalin.runtime.expression.ExpressionFactory.nothing;
import static org.rallalin.runtime.expression.ExpressionFactory.symbol;
import static org.rallalin.runtime.expression.JavaExpression.JAVA;

import java.util.Set;

import org.rallalin.SterlingException;
import org.rallalin.runtime.GlobalModule;
import org.rallalin.runtime.expression.DeclaredExpression;
import org.rallalin.runtime.expression.Expression;
import org.rallalin.runtime.expression.ExpressionFactory;
import org.rallalin.runtime.expression.Variable;
import org.rallalin.source.syntax.AccessorExpression;
import org.rallalin.source.syntax.ApplyExpression;
import org.rallalin.source.syntax.ArgumentExpression;
import org.rallalin.source.syntax.ArgumentsExpression;
import org.rallalin.source.syntax.ArgumentsExpressionTail;
import org.rallalin.source.syntax.BinaryExpression;
import org.rallalin.source.syntax.BinaryExpressionTail;
import org.rallalin.source.syntax.BooleanLiteral;
import org.rallalin.source.syntax.CharacterLiteral;
import org.rallalin.source.syntax.ConstantExpression;
import org.rallalin.source.syntax.Declaration;
import org.rallalin.source.syntax.DeclarationLiteral;
import org.rallalin.source.syntax.DeclarationSequence;
import org.rallalin.source.syntax.DeclarationSequenceTail;
import org.rallalin.source.syntax.DoubleLiteral;
import org.rallalin.source.syntax.FromIdentifier;
import org.rallalin.source.syntax.FromIdentifierList;
import org.rallalin.source.syntax.FromIdentifierListTail;
import org.rallalin.source.syntax.FromIdentifierTail;
import org.rallalin.source.syntax.FromIdentifiers;
import org.rallalin.source.syntax.FromStatement;
import org.rallalin.source.syntax.FunctionArguments;
import org.rallalin.source.syntax.FunctionArgumentsTail;
import org.rallalin.source.syntax.FunctionLiteral;
import org.rallalin.source.syntax.ImportHeader;
import org.rallalin.source.syntax.ImportHeaderSuffix;
import org.rallalin.source.syntax.ImportHeaderTail;
import org.rallalin.source.syntax.ImportHeaders;
import org.rallalin.source.syntax.ImportIdentifier;
import org.rallalin.source.syntax.ImportIdentifierAlias;
import org.rallalin.source.syntax.ImportIdentifierTail;
import org.rallalin.source.syntax.ImportStatement;
import org.rallalin.source.syntax.IndexerArgument;
import org.rallalin.source.syntax.IndexerArguments;
import org.rallalin.source.syntax.IndexerArgumentsSuffix;
import org.rallalin.source.syntax.IndexerArgumentsTail;
import org.rallalin.source.syntax.IndexerExpression;
import org.rallalin.source.syntax.IntegerLiteral;
import org.rallalin.source.syntax.JavaExpression;
import org.rallalin.source.syntax.LambdaArgument;
import org.rallalin.source.syntax.LambdaLiteral;
import org.rallalin.source.syntax.LiteralExpression;
import org.rallalin.source.syntax.ModuleDeclaration;
import org.rallalin.source.syntax.ModuleHeader;
import org.rallalin.source.syntax.ModuleIdentifier;
import org.rallalin.source.syntax.ModuleIdentifierTail;
import org.rallalin.source.syntax.NullLiteral;
import org.rallalin.source.syntax.ObjectArgument;
import org.rallalin.source.syntax.ObjectArguments;
import org.rallalin.source.syntax.ObjectArgumentsList;
import org.rallalin.source.syntax.ObjectBody;
import org.rallalin.source.syntax.ObjectHeader;
import org.rallalin.source.syntax.ObjectLiteral;
import org.rallalin.source.syntax.ObjectMember;
import org.rallalin.source.syntax.ObjectMemberName;
import org.rallalin.source.syntax.ObjectMembers;
import org.rallalin.source.syntax.ObjectMembersSuffix;
import org.rallalin.source.syntax.ObjectMembersTail;
import org.rallalin.source.syntax.ParentheticalExpression;
import org.rallalin.source.syntax.PrimaryExpression;
import org.rallalin.source.syntax.QualifiedIdentifier;
import org.rallalin.source.syntax.QualifiedIdentifierTail;
import org.rallalin.source.syntax.SelectorExpression;
import org.rallalin.source.syntax.SelectorExpressionTail;
import org.rallalin.source.syntax.SingleObjectArgument;
import org.rallalin.source.syntax.SourceExpression;
import org.rallalin.source.syntax.SourceNode;
import org.rallalin.source.syntax.SourceVisitor;
import org.rallalin.source.syntax.StringLiteral;
import org.rallalin.source.syntax.TernaryExpression;
import org.rallalin.source.syntax.TernaryExpressionTail;
import org.rallalin.source.syntax.UnaryExpression;

/**
 * The class has no fields, so one instance can serve several translate calls; all working data
 * lives in the state passed to each visit.
 */
public class Translator implements SourceVisitor<Expression, TranslatorState>
{
    /**
     * Builds a fresh state around the global module and walks the whole tree. It then returns the
     * declarations the walk recorded, discarding the value visit returns for the root.
     */
    public Set<DeclaredExpression> translate(SourceNode tree, GlobalModule globalModule) throws SterlingException
    {
        TranslatorState state = new TranslatorState(globalModule);
        visit(tree, state);
        return state.getDeclarations();
    }

    // Visitor.

    @Override
    public Expression visit(SourceNode node, TranslatorState state) throws SterlingException
    {
        // Double dispatch: the node picks its matching visitXxx method, so every recursive step
        // passes through here.
        return node.accept(this, state);
    }

    /**
     * Pops the receiver left by join, so for a.name the pending a becomes access(a,
     * symbol("name")). The result goes back to the enclosing join rather than continuing the chain
     * here.
     */
    @Override
    public Expression visitAccessorExpression(AccessorExpression accessor, TranslatorState state) throws SterlingException
    {
        // Accessors are symbol constants and can bottom out on the access operation directly.
        return access(state.popExpression(), symbol(accessor.getIdentifier().getValue()));
    }

    @Override
    public Expression visitApplyExpression(ApplyExpression expression, TranslatorState state) throws SterlingException
    {
        return visit(expression.getOperand(), state);
    }

    /**
     * Call suffix: pops the pending function and applies it to one translated argument. The pop
     * happens first because Java evaluates call arguments left to right, so any stack use while
     * translating the argument cannot see or take the pending function.
     */
    @Override
    public Expression visitArgument(ArgumentExpression argument, TranslatorState state) throws SterlingException
    {
        return apply(state.popExpression(), visit(argument.getExpression(), state));
    }

    @Override
    public Expression visitArgumentsExpression(ArgumentsExpression arguments, TranslatorState state) throws SterlingException
    {
        // No difference in the operation from SelectorExpression.
        return join(arguments.getArgument(), arguments.getTail(), state);
    }

    @Override
    public Expression visitArgumentsExpressionTail(ArgumentsExpressionTail tail, TranslatorState state) throws SterlingException
    {
        // No difference in the operation from SelectorExpressionTail.
        return join(tail.getArgument(), tail.getTail(), state);
    }

    /**
     * Starts a left fold: the first operand is translated and pushed, then the tail chain consumes
     * it.
     */
    @Override
    public Expression visitBinaryExpression(BinaryExpression binary, TranslatorState state) throws SterlingException
    {
        return join(binary.getOperand(), binary.getTail(), state);
    }

    /**
     * For a + b - c, the first tail yields apply(access(a, +), b), and join pushes that for the
     * second tail, which gives apply(access(that, -), c). Operators within one chain therefore
     * group left to right.
     */
    @Override
    public Expression visitBinaryExpressionTail(BinaryExpressionTail tail, TranslatorState state) throws SterlingException
    {
        // Binary is just an application after an access operation.

        Expression access = access(state.popExpression(), symbol(tail.getOperator().getValue()));
        // The access is built, popping the left side, before the right operand is translated, so
        // the right operand's own chains start on a stack that no longer holds the left side.
        Expression apply = apply(access, visit(tail.getOperand(), state));

        return join(apply, tail.getTail(), state);
    }

    /**
     * Booleans, characters, doubles, integers and strings all become constants holding the
     * literal's Java value.
     */
    @Override
    public Expression visitBooleanLiteral(BooleanLiteral literal, TranslatorState state) throws SterlingException
    {
        return ExpressionFactory.constant(literal.getLiteral().isTrue());
    }

    @Override
    public Expression visitCharacterLiteral(CharacterLiteral literal, TranslatorState state) throws SterlingException
    {
        return constant(literal.getLiteral().getCharValue());
    }

    /**
     * Wrapper nodes like this one, together with SourceExpression, LiteralExpression,
     * PrimaryExpression and ParentheticalExpression, translate to their single child.
     */
    @Override
    public Expression visitConstantExpression(ConstantExpression constant, TranslatorState state) throws SterlingException
    {
        return visit(constant.getBody(), state);
    }

    /**
     * Records the identifier with its translated value in the state and returns null, so nothing
     * reaches the expression stack.
     */
    @Override
    public Expression visitDeclaration(Declaration declaration, TranslatorState state) throws SterlingException
    {
        state.declare(declaration.getIdentifier(), visit(declaration.getTail(), state));
        return null;
    }

    @Override
    public Expression visitDeclarationLiteral(DeclarationLiteral tail, TranslatorState state) throws SterlingException
    {
        return visit(tail.getLambda(), state);
    }

    /**
     * Declaration sequences are linked lists: each declaration is visited before its tail, so
     * declarations are recorded in source order.
     */
    @Override
    public Expression visitDeclarationSequence(DeclarationSequence sequence, TranslatorState state) throws SterlingException
    {
        visit(sequence.getDeclaration(), state);
        visit(sequence.getTail(), state);
        return null;
    }

    @Override
    public Expression visitDeclarationSequenceTail(DeclarationSequenceTail tail, TranslatorState state)
            throws SterlingException
    {
        visit(tail.getSequence(), state);
        return null;
    }

    @Override
    public Expression visitDoubleLiteral(DoubleLiteral literal, TranslatorState state) throws SterlingException
    {
        return constant(literal.getLiteral().getDoubleValue());
    }

    @Override
    public Expression visitExpression(SourceExpression expression, TranslatorState state) throws SterlingException
    {
        return visit(expression.getOperand(), state);
    }

    /**
     * Each from identifier and its tail append one segment to the pending from path, so from a.b
     * appends a and then b.
     */
    @Override
    public Expression visitFromIdentifier(FromIdentifier identifier, TranslatorState state) throws SterlingException
    {
        state.appendFrom(identifier.getValue());
        visit(identifier.getTail(), state);
        return null;
    }

    /**
     * Hands the alias name to the state. It is visited right after addImport in
     * visitFromIdentifierList and after the name chain in visitImportIdentifier.
     */
    @Override
    public Expression visitFromIdentifierAlias(ImportIdentifierAlias alias, TranslatorState state) throws SterlingException
    {
        state.setAlias(alias.getValue());
        return null;
    }

    /**
     * Each entry adds its imported name and then its alias, before moving on to the next entry, so
     * every alias follows the name it belongs to.
     */
    @Override
    public Expression visitFromIdentifierList(FromIdentifierList list, TranslatorState state) throws SterlingException
    {
        state.addImport(list.getValue());
        visit(list.getAlias(), state);
        visit(list.getTail(), state);
        return null;
    }

    @Override
    public Expression visitFromIdentifierListTail(FromIdentifierListTail tail, TranslatorState state) throws SterlingException
    {
        visit(tail.getList(), state);
        return null;
    }

    @Override
    public Expression visitFromIdentifierTail(FromIdentifierTail tail, TranslatorState state) throws SterlingException
    {
        state.appendFrom(tail.getValue());
        visit(tail.getTail(), state);
        return null;
    }

    @Override
    public Expression visitFromIdentifiers(FromIdentifiers identifiers, TranslatorState state)
            throws SterlingException
    {
        visit(identifiers.getList(), state);
        return null;
    }

    /**
     * Order matters: the from path is fully appended and every name and alias added before
     * acceptImports commits them as one statement.
     */
    @Override
    public Expression visitFromStatement(FromStatement from, TranslatorState state) throws SterlingException
    {
        visit(from.getModule(), state);
        visit(from.getAliases(), state);
        state.acceptImports();
        return null;
    }

    /**
     * Curried parameters: f(a, b) becomes lambda(a, lambda(b, body)). define runs before the rest
     * is translated, because Java evaluates call arguments left to right, so later parameters and
     * the body see earlier ones.
     */
    @Override
    public Expression visitFunctionArguments(FunctionArguments arguments, TranslatorState state)
            throws SterlingException
    {
        return lambda(
                state.define((Variable) visit(arguments.getArgument(), state)),
                visitLambdaArguments(arguments.getTail(), state));
    }

    /**
     * This is the same step for each further parameter; the last one has an empty tail, so
     * visitLambdaArguments pops and translates the body source.
     */
    @Override
    public Expression visitFunctionArgumentsTail(FunctionArgumentsTail list, TranslatorState state)
            throws SterlingException
    {
        return lambda(
                state.define((Variable) visit(list.getArgument(), state)),
                visitLambdaArguments(list.getTail(), state));
    }

    /**
     * The body waits on the source stack while the parameters are visited, and it is translated
     * once the innermost parameter is defined, inside the scope entered here.
     */
    @Override
    public Expression visitFunctionLiteral(FunctionLiteral lambda, TranslatorState state)
            throws SterlingException
    {
        state.pushSource(lambda.getExpression());
        state.enterScope();

        Expression expression = visit(lambda.getArguments(), state);

        // The scope is left only after the whole lambda chain, body included, is built, so
        // parameters do not leak into sibling expressions.
        state.leaveScope();
        return expression;
    }

    /**
     * Headers form a list: the statement comes first, then the suffix leading to the next header.
     */
    @Override
    public Expression visitImportHeader(ImportHeader header, TranslatorState state) throws SterlingException
    {
        visit(header.getStatement(), state);
        visit(header.getSuffix(), state);
        return null;
    }

    @Override
    public Expression visitImportHeaderSuffix(ImportHeaderSuffix suffix, TranslatorState state)
            throws SterlingException
    {
        visit(suffix.getTail(), state);
        return null;
    }

    @Override
    public Expression visitImportHeaderTail(ImportHeaderTail tail, TranslatorState state) throws SterlingException
    {
        visit(tail.getHeader(), state);
        return null;
    }

    /**
     * Import headers are optional; when none is declared, the state gains no imports from this
     * node.
     */
    @Override
    public Expression visitImportHeaders(ImportHeaders headers, TranslatorState state) throws SterlingException
    {
        if (headers.isDeclared())
            visit(headers.getHeader(), state);

        return null;
    }

    /**
     * For import a.b.c as d, a is appended here. The tail appends b and adds c as the import, the
     * alias visit sets d, and acceptImports commits, so one import is committed per identifier.
     */
    @Override
    public Expression visitImportIdentifier(ImportIdentifier identifier, TranslatorState state)
            throws SterlingException
    {
        state.appendFrom(identifier.getValue());
        visit(identifier.getTail(), state);
        visit(identifier.getAlias(), state);

        state.acceptImports();
        return null;
    }

    /**
     * Only the last segment is the imported name; every earlier segment extends the from path.
     */
    @Override
    public Expression visitImportIdentifierTail(ImportIdentifierTail tail, TranslatorState state) throws SterlingException
    {
        if (tail.hasTail())
        {
            state.appendFrom(tail.getValue());
            visit(tail.getTail(), state);
        }
        else
        {
            state.addImport(tail.getValue());
        }

        return null;
    }

    @Override
    public Expression visitImportStatement(ImportStatement statement, TranslatorState state) throws SterlingException
    {
        visit(statement.getAlias(), state);
        return null;
    }

    /**
     * The pending value is popped before the index expression is translated, as in visitArgument.
     */
    @Override
    public Expression visitIndexerArgument(IndexerArgument argument, TranslatorState state) throws SterlingException
    {
        // Always use the normal apply path.

        return apply(state.popExpression(), visit(argument.getExpression(), state));
    }

    /**
     * a[x, y] becomes apply(apply(access(a, symbol("[]")), x), y). visitIndexerExpression pushes
     * the access, and each argument pops the pending value and has its application pushed for the
     * next.
     */
    @Override
    public Expression visitIndexerArguments(IndexerArguments arguments, TranslatorState state) throws SterlingException
    {
        return join(arguments.getArgument(), arguments.getSuffix(), state);
    }

    /**
     * When no further index argument follows, visitTail pops the finished application as the
     * result.
     */
    @Override
    public Expression visitIndexerArgumentsSuffix(IndexerArgumentsSuffix suffix, TranslatorState state)
            throws SterlingException
    {
        return visitTail(suffix.getTail(), state);
    }

    @Override
    public Expression visitIndexerArgumentsTail(IndexerArgumentsTail tail, TranslatorState state) throws SterlingException
    {
        return join(tail.getArgument(), tail.getSuffix(), state);
    }

    /**
     * Replaces the receiver on the stack with its [] member, so the argument chain applies that
     * member rather than the receiver.
     */
    @Override
    public Expression visitIndexerExpression(IndexerExpression indexer, TranslatorState state) throws SterlingException
    {
        state.pushExpression(access(state.popExpression(), symbol("[]")));
        return visit(indexer.getArguments(), state);
    }

    @Override
    public Expression visitIntegerLiteral(IntegerLiteral integer, TranslatorState state) throws SterlingException
    {
        return constant(integer.getLiteral().getIntValue());
    }

    /**
     * Every Java expression node maps to the single shared JAVA expression, and the node's content
     * is not read.
     */
    @Override
    public Expression visitJavaExpression(JavaExpression expression, TranslatorState state) throws SterlingException
    {
        return JAVA;
    }

    /**
     * Parameter nodes become variables, and the Variable casts in the lambda builders rely on
     * this.
     */
    @Override
    public Expression visitLambdaArgument(LambdaArgument argument, TranslatorState state) throws SterlingException
    {
        return ExpressionFactory.variable(argument.getValue());
    }

    @Override
    public Expression visitLambdaLiteral(LambdaLiteral lambda, TranslatorState state) throws SterlingException
    {
        // As for a function literal, the parameter is defined in a scope of its own and disappears
        // after the body.
        state.enterScope();
        // The literal's expression goes through visitLambdaArguments: a present node is translated
        // directly, while an empty one pops whatever body source is pending.
        Expression expression = lambda(
                state.define((Variable) visit(lambda.getArgument(), state)),
                visitLambdaArguments(lambda.getExpression(), state));
        state.leaveScope();
        return expression;
    }

    @Override
    public Expression visitLiteralExpression(LiteralExpression literal, TranslatorState state)
            throws SterlingException
    {
        return visit(literal.getOperand(), state);
    }

    /**
     * Header, imports and declarations are visited in that order, so the module name and imports
     * are already accepted into the state when declarations are translated.
     */
    @Override
    public Expression visitModuleDeclaration(ModuleDeclaration module, TranslatorState state) throws SterlingException
    {
        visit(module.getModuleHeader(), state);
        visit(module.getImportHeaders(), state);
        visit(module.getDeclarations(), state);
        return null;
    }

    /**
     * Without a declared header, appendModule and acceptModule are never called for this tree.
     */
    @Override
    public Expression visitModuleHeader(ModuleHeader header, TranslatorState state) throws SterlingException
    {
        if (header.isDeclared())
        {
            visit(header.getIdentifier(), state);
            state.acceptModule();
        }
        return null;
    }

    /**
     * Segments are appended one at a time, so module a.b appends a and then b, and
     * visitModuleHeader commits them with acceptModule.
     */
    @Override
    public Expression visitModuleIdentifier(ModuleIdentifier identifier, TranslatorState state)
            throws SterlingException
    {
        state.appendModule(identifier.getValue());
        visit(identifier.getTail(), state);
        return null;
    }

    @Override
    public Expression visitModuleIdentifierTail(ModuleIdentifierTail tail, TranslatorState state)
            throws SterlingException
    {
        state.appendModule(tail.getValue());
        visit(tail.getTail(), state);
        return null;
    }

    /**
     * null in the source becomes the runtime nothing() expression.
     */
    @Override
    public Expression visitNullLiteral(NullLiteral literal, TranslatorState state) throws SterlingException
    {
        return nothing();
    }

    @Override
    public Expression visitObjectArgument(ObjectArgument argument, TranslatorState state) throws SterlingException
    {
        return ExpressionFactory.variable(argument.getValue());
    }

    /**
     * With a parameter list, the object becomes curried lambdas around its body; without one, the
     * body source pushed by visitObjectLiteral is translated directly.
     */
    @Override
    public Expression visitObjectArguments(ObjectArguments arguments, TranslatorState state) throws SterlingException
    {
        if (arguments.hasList())
            return visit(arguments.getList(), state);

        return visit(state.popSource(), state);
    }

    /**
     * Each object parameter wraps the rest in a lambda, in the same way as visitFunctionArguments,
     * and the body is popped after the last parameter.
     */
    @Override
    public Expression visitObjectArgumentsList(ObjectArgumentsList arguments, TranslatorState state)
            throws SterlingException
    {
        return lambda(
                state.define((Variable) visit(arguments.getArgument(), state)),
                visitLambdaArguments(arguments.getList(), state));
    }

    @Override
    public Expression visitObjectBody(ObjectBody body, TranslatorState state) throws SterlingException
    {
        return visit(body.getMembers(), state);
    }

    /**
     * An undeclared header means no parameters, so the pending body is translated in place.
     */
    @Override
    public Expression visitObjectHeader(ObjectHeader header, TranslatorState state) throws SterlingException
    {
        if (header.isDeclared())
            return visit(header.getArguments(), state);

        return visit(state.popSource(), state);
    }

    /**
     * The body waits on the source stack while the header is visited in a new scope. The value
     * returned is whatever the header produced: either the object itself or lambdas wrapping it.
     */
    @Override
    public Expression visitObjectLiteral(ObjectLiteral literal, TranslatorState state) throws SterlingException
    {
        state.pushSource(literal.getBody());
        state.enterScope();
        // SELF is defined before any parameter, so it is in scope for both parameters and members.
        state.define(ExpressionFactory.SELF);

        Expression header = visit(literal.getHeader(), state);

        state.leaveScope();
        return header;
    }

    /**
     * Translates the member's value and records it under its name in the object begun by
     * visitObjectMembers.
     */
    @Override
    public Expression visitObjectMember(ObjectMember member, TranslatorState state) throws SterlingException
    {
        state.declareMember(member.getName(), visit(member.getLambda(), state));
        return null;
    }

    @Override
    public Expression visitObjectMemberName(ObjectMemberName name, TranslatorState state) throws SterlingException
    {
        throw new UnsupportedOperationException();
    }

    /**
     * beginObject runs before any member is declared and acceptObject runs after the last one,
     * yielding the object expression. An empty body goes straight to acceptObject.
     */
    @Override
    public Expression visitObjectMembers(ObjectMembers members, TranslatorState state) throws SterlingException
    {
        state.beginObject();
        if (members.isEmpty())
            return state.acceptObject();

        visit(members.getMember(), state);
        visit(members.getSuffix(), state);
        return state.acceptObject();
    }

    /**
     * The object expression itself comes from acceptObject in visitObjectMembers; this return
     * value only passes the tail's result along.
     */
    @Override
    public Expression visitObjectMembersSuffix(ObjectMembersSuffix suffix, TranslatorState state)
            throws SterlingException
    {
        return visit(suffix.getTail(), state);
    }

    /**
     * Members form a list: each member is declared, then the suffix leads to the next.
     */
    @Override
    public Expression visitObjectMembersTail(ObjectMembersTail tail, TranslatorState state) throws SterlingException
    {
        visit(tail.getMember(), state);
        visit(tail.getSuffix(), state);
        return null;
    }

    @Override
    public Expression visitParentheticalExpression(ParentheticalExpression parenthetical, TranslatorState state)
            throws SterlingException
    {
        return visit(parenthetical.getOperand(), state);
    }

    @Override
    public Expression visitPrimaryExpression(PrimaryExpression primary, TranslatorState state) throws SterlingException
    {
        return visit(primary.getOperand(), state);
    }

    /**
     * a.b.c becomes access(access(reference(a), symbol("b")), symbol("c")). Only the first name is
     * resolved through the state, and the rest are plain member accesses.
     */
    @Override
    public Expression visitQualifiedIdentifier(QualifiedIdentifier qualified, TranslatorState state)
            throws SterlingException
    {
        return join(
                state.reference(qualified.getIdentifier().getValue()),
                qualified.getTail(),
                state);
    }

    /**
     * Each tail replaces the top of the stack with one more access, and the last tail pops the
     * finished chain as the result.
     */
    @Override
    public Expression visitQualifiedIdentifierTail(QualifiedIdentifierTail tail, TranslatorState state)
            throws SterlingException
    {
        state.pushExpression(
                access(state.popExpression(), symbol(tail.getIdentifier().getValue())));

        if (tail.hasTail())
            return visit(tail.getTail(), state);

        return state.popExpression();
    }

    /**
     * Selector chains fold calls and accessors left to right: for f(x).y, f is pushed, the
     * argument pops it and its application is pushed, and then the accessor pops that.
     */
    @Override
    public Expression visitSelectorExpression(SelectorExpression selector, TranslatorState state) throws SterlingException
    {
        return join(selector.getOperand(), selector.getTail(), state);
    }

    @Override
    public Expression visitSelectorExpressionTail(SelectorExpressionTail tail, TranslatorState state)
        throws SterlingException
    {
        return join(tail.getOperand(), tail.getTail(), state);
    }

    /**
     * A lone parameter gives lambda(param, body), with the body popped from the source stack only
     * after the parameter is defined.
     */
    @Override
    public Expression visitSingleObjectArgument(SingleObjectArgument argument, TranslatorState state)
            throws SterlingException
    {
        return lambda(
                state.define((Variable) visit(argument.getArgument(), state)),
                visit(state.popSource(), state));
    }

    @Override
    public Expression visitStringLiteral(StringLiteral literal, TranslatorState state) throws SterlingException
    {
        return constant(literal.getLiteral().getStringValue());
    }

    /**
     * Condition, true path and false path are translated in that order into one conditional.
     */
    @Override
    public Expression visitTernaryExpression(TernaryExpression ternary, TranslatorState state)
            throws SterlingException
    {
        return conditional(
            visit(ternary.getCondition(), state),
            visit(ternary.getTruePath(), state),
            visit(ternary.getFalsePath(), state));
    }

    @Override
    public Expression visitTernaryExpressionTail(TernaryExpressionTail tail, TranslatorState state)
            throws SterlingException
    {
        return visit(tail.getExpression(), state);
    }

    /**
     * The operand is translated first, and then the operator's member access is wrapped around it.
     */
    @Override
    public Expression visitUnaryExpression(UnaryExpression unary, TranslatorState state) throws SterlingException
    {
        return visitUnaryExpression(visit(unary.getOperand(), state), unary);
    }

    // Private.

    private Expression join(SourceNode primary, SourceNode maybe, TranslatorState state) throws SterlingException
    {
        // Translates the first node, then continues with the expression-based join.
        return join(visit(primary, state), maybe, state);
    }

    /**
     * Pushes the left side. An empty tail pops it straight back as the result; otherwise the tail
     * pops it and builds the next step, so the stack ends where it began.
     */
    private Expression join(Expression tree, SourceNode maybe, TranslatorState state) throws SterlingException
    {
        state.pushExpression(tree);
        if (maybe.isEmpty())
            return state.popExpression();

        return visit(maybe, state);
    }

    /**
     * The body source must already be on the source stack before the first parameter is visited,
     * as visitFunctionLiteral and visitObjectLiteral ensure.
     */
    private Expression visitLambdaArguments(SourceNode list, TranslatorState state) throws SterlingException
    {
        // With no further arguments, the pending body source is translated.

        if (list.isEmpty())
            return visit(state.popSource(), state);

        return visit(list, state);
    }

    private Expression visitTail(SourceNode tail, TranslatorState state) throws SterlingException
    {
        // An empty tail ends the chain with the accumulated expression.

        if (tail.isEmpty())
            return state.popExpression();

        return visit(tail, state);
    }

    private Expression visitUnaryExpression(Expression operand, UnaryExpression unary) throws SterlingException
    {
        // Unary + and - map to named members; other operators are accessed by their symbol.

        if (unary.hasOperator())
        {
            String name = unary.getOperator().getValue();

            // For -x the result is access(x, symbol("negative")); no apply is added, so the member
            // access itself is the result.
            if ("+".equals(name))
                name = "positive";
            else if ("-".equals(name))
                name = "negative";

            return access(operand, symbol(name));
        }

        // With no operator, the translated operand passes through unchanged.
        return operand;
    }
}
