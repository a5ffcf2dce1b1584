/*
 * Declares a visitor over the source syntax tree, with one method for each node type in the syntax
 * package. Each method returns a caller-chosen result R and receives a caller-chosen value S that
 * an implementation can pass on through its recursive calls. Every method declares
 * SterlingException, so an error raised while handling any node goes straight out of the traversal
 * to whoever started it. The interface holds no state: any data gathered lives in the
 * implementation or in S.
 */
package org.rallalin.source.syntax;

import org.rallalin.SterlingException;

/**
 * R is the type each visit yields, and S is the extra argument passed with every node. An
 * implementation that needs neither can fix them to Void and pass null.
 */
public interface SourceVisitor <R, S> {

    /**
     * Takes the general SourceNode type rather than a specific subtype, so a caller holding a node
     * of unknown kind can use it. Which specific method it reaches is left to each implementation.
     */
    R visit (SourceNode node, S s) throws SterlingException ;

    R visitAccessorExpression (AccessorExpression node, S s) throws SterlingException;

    R visitApplyExpression (ApplyExpression node, S s) throws SterlingException;

    /**
     * The method name says Argument, but the parameter type is ArgumentExpression, so implementers
     * match on that type under this name.
     */
    R visitArgument (ArgumentExpression node, S s) throws SterlingException;

    R visitArgumentsExpression (ArgumentsExpression node, S s) throws SterlingException;

    /**
     * Tail types such as ArgumentsExpressionTail get methods of their own, separate from their
     * base node's method, so an implementation must handle both.
     */
    R visitArgumentsExpressionTail (ArgumentsExpressionTail node, S s) throws SterlingException;

    R visitBinaryExpression (BinaryExpression node, S s) throws SterlingException;

    R visitBinaryExpressionTail (BinaryExpressionTail node, S s) throws SterlingException;

    R visitBooleanLiteral (BooleanLiteral node, S s) throws SterlingException;

    R visitCharacterLiteral (CharacterLiteral node, S s) throws SterlingException;

    R visitConstantExpression (ConstantExpression node, S s) throws SterlingException;

    R visitDeclaration (Declaration node, S s) throws SterlingException;

    R visitDeclarationLiteral(DeclarationLiteral node, S s) throws SterlingException;

    R visitDeclarationSequence (DeclarationSequence node, S s) throws SterlingException;

    R visitDeclarationSequenceTail (DeclarationSequenceTail node, S s) throws SterlingException;

    R visitDoubleLiteral (DoubleLiteral node, S s) throws SterlingException;

    /**
     * Receives SourceExpression, the expression type of this syntax package, and not the runtime
     * Expression type used by the translator.
     */
    R visitExpression (SourceExpression node, S s) throws SterlingException;

    R visitFromIdentifier (FromIdentifier node, S s) throws SterlingException;

    /**
     * The method is named for FromIdentifier, but its parameter is ImportIdentifierAlias. An
     * implementation therefore handles that import alias type through this From-named method.
     */
    R visitFromIdentifierAlias (ImportIdentifierAlias node, S s) throws SterlingException;

    R visitFromIdentifierList (FromIdentifierList node, S s) throws SterlingException;

    R visitFromIdentifierListTail (FromIdentifierListTail node, S s) throws SterlingException;

    R visitFromIdentifierTail (FromIdentifierTail node, S s) throws SterlingException;

    R visitFromIdentifiers (FromIdentifiers node, S s) throws SterlingException;

    R visitFromStatement (FromStatement node, S s) throws SterlingException;

    R visitFunctionArguments (FunctionArguments node, S s) throws SterlingException;

    R visitFunctionArgumentsTail (FunctionArgumentsTail node, S s) throws SterlingException;

    R visitFunctionLiteral (FunctionLiteral node, S s) throws SterlingException;

    R visitImportHeader (ImportHeader node, S s) throws SterlingException;

    R visitImportHeaderSuffix (ImportHeaderSuffix node, S s) throws SterlingException;

    R visitImportHeaderTail (ImportHeaderTail node, S s) throws SterlingException;

    R visitImportHeaders (ImportHeaders node, S s) throws SterlingException;

    R visitImportIdentifier (ImportIdentifier node, S s) throws SterlingException;

    R visitImportIdentifierTail (ImportIdentifierTail node, S s) throws SterlingException;

    R visitImportStatement (ImportStatement node, S s) throws SterlingException;

    R visitIndexerArgument (IndexerArgument node, S s) throws SterlingException;

    R visitIndexerArguments (IndexerArguments node, S s) throws SterlingException;

    R visitIndexerArgumentsSuffix (IndexerArgumentsSuffix node, S s) throws SterlingException;

    R visitIndexerArgumentsTail (IndexerArgumentsTail node, S s) throws SterlingException;

    R visitIndexerExpression (IndexerExpression node, S s) throws SterlingException;

    R visitIntegerLiteral (IntegerLiteral node, S s) throws SterlingException;

    R visitJavaExpression (JavaExpression node, S s) throws SterlingException;

    R visitLambdaArgument (LambdaArgument node, S s) throws SterlingException;

    R visitLambdaLiteral (LambdaLiteral node, S s) throws SterlingException;

    /**
     * This is separate from the concrete literal methods such as visitIntegerLiteral and
     * visitStringLiteral, which take their own node types. An implementation must supply this
     * LiteralExpression method as well as each concrete one.
     */
    R visitLiteralExpression (LiteralExpression node, S s) throws SterlingException;

    R visitModuleDeclaration(ModuleDeclaration node, S s) throws SterlingException;

    R visitModuleHeader (ModuleHeader node, S s) throws SterlingException;

    R visitModuleIdentifier (ModuleIdentifier node, S s) throws SterlingException;

    R visitModuleIdentifierTail (ModuleIdentifierTail node, S s) throws SterlingException;

    R visitNullLiteral (NullLiteral node, S s) throws SterlingException;

    R visitObjectArgument (ObjectArgument node, S s) throws SterlingException;

    R visitObjectArguments (ObjectArguments node, S s) throws SterlingException;

    R visitObjectArgumentsList (ObjectArgumentsList node, S s) throws SterlingException;

    R visitObjectBody (ObjectBody node, S s) throws SterlingException;

    R visitObjectHeader (ObjectHeader node, S s) throws SterlingException;

    R visitObjectLiteral (ObjectLiteral node, S s) throws SterlingException;

    R visitObjectMember (ObjectMember node, S s) throws SterlingException;

    R visitObjectMemberName (ObjectMemberName node, S s) throws SterlingException;

    R visitObjectMembers (ObjectMembers node, S s) throws SterlingException;

    R visitObjectMembersSuffix (ObjectMembersSuffix node, S s) throws SterlingException;

    R visitObjectMembersTail (ObjectMembersTail node, S s) throws SterlingException;

    R visitParentheticalExpression (ParentheticalExpression node, S s) throws SterlingException;

    /**
     * PrimaryExpression, SelectorExpression, BinaryExpression and TernaryExpression each have
     * their own method, so no visit on an expression node falls back to visitExpression by itself.
     */
    R visitPrimaryExpression (PrimaryExpression node, S s) throws SterlingException;

    R visitQualifiedIdentifier (QualifiedIdentifier node, S s) throws SterlingException;

    R visitQualifiedIdentifierTail (QualifiedIdentifierTail node, S s) throws SterlingException;

    R visitSelectorExpression (SelectorExpression node, S s) throws SterlingException;

    R visitSelectorExpressionTail (SelectorExpressionTail node, S s) throws SterlingException;

    R visitSingleObjectArgument (SingleObjectArgument node, S s) throws SterlingException;

    R visitStringLiteral (StringLiteral node, S s) throws SterlingException;

    R visitTernaryExpression (TernaryExpression node, S s) throws SterlingException;

    R visitTernaryExpressionTail (TernaryExpressionTail node, S s) throws SterlingException;

    /**
     * The interface declares no default methods, so adding a node type here forces every
     * implementing class to add the matching method before it compiles again.
     */
    R visitUnaryExpression (UnaryExpression node, S s) throws SterlingException;
}
