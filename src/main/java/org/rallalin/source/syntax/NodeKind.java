/*
 * Lists the syntax node kinds used by the scanner and the tree, and fixes for each whether it is
 * terminal and which node class represents it. Constants written without arguments are terminal
 * and keep the default createNode, which makes a plain SourceNode tagged with that kind. Constants
 * written with false are non-terminal and override createNode to build a dedicated node type,
 * passing themselves in so the node carries its kind. Several non-terminal kinds share one node
 * class, so code that must tell them apart has to look at the kind rather than the node's class.
 */
package org.rallalin.source.syntax;

/**
 * Constants with class bodies are anonymous subclasses, so getClass() on them does not return
 * NodeKind.class; use getDeclaringClass() when the enum type is needed, while ==, switch and
 * EnumMap work for all constants. Declaration order fixes ordinal() and the order of values(), so
 * inserting or moving a constant shifts the ordinal of every constant after it.
 */
public enum NodeKind {

    // Terminal kinds
    UNDEFINED,
    /**
     * Also reachable as ANYTHING_ELSE below; ANYTHING and UNDEFINED are the only terminal kinds
     * that ScannerFactory gives no delegate.
     */
    ANYTHING,
    INTEGER,
    IDENTIFIER,
    STRING,
    DOUBLE,
    CHARACTER,
    BOOLEAN,
    /**
     * The terminal kind that ScannerFactory scans with its null scanner; the non-terminal
     * NULL_LITERAL further down builds a NullLiteral instead.
     */
    NOTHING,
    ADD,
    SUBTRACT,
    MULTIPLY,
    DIVIDE,
    MODULO,
    POSITIVE,
    NEGATIVE,
    SHIFT_LEFT,
    SHIFT_RIGHT,
    SIGNED_SHIFT_RIGHT,
    COALESCE,
    BITWISE_AND,
    BITWISE_OR,
    BITWISE_XOR,
    BITWISE_NOT,
    LOGICAL_AND,
    LOGICAL_OR,
    LOGICAL_NOT,
    GREATER_THAN,
    LESS_THAN,
    GREATER_THAN_EQUALS,
    LESS_THAN_EQUALS,
    EQUALS,
    NOT_EQUALS,
    ASSIGN,
    TERNARY_TRUE,
    TERNARY_FALSE,
    GROUP_OPEN,
    GROUP_CLOSE,
    INDEXER_OPEN,
    INDEXER_CLOSE,
    ACCESSOR,
    BLOCK_OPEN,
    BLOCK_CLOSE,
    TERMINATOR,
    END_OF_INPUT,
    ARROW,
    KEYWORD_OBJECT,
    KEYWORD_POSITIVE,
    KEYWORD_NEGATIVE,
    INDEXER_OPERATOR,
    SEPARATOR,
    KEYWORD_IF,
    APPLY,
    KEYWORD_MODULE,
    KEYWORD_IMPORT,
    WILDCARD,
    KEYWORD_FROM,
    KEYWORD_AS,
    /**
     * Last terminal constant; every constant after the comment below passes false.
     */
    KEYWORD_JAVA,

    // Non-terminal kinds, each creating its own node type
    ACCESSOR_EXPRESSION(false) {
        // Example: NodeKind.ACCESSOR_EXPRESSION.createNode() returns an AccessorExpression built
        // with ACCESSOR_EXPRESSION as its kind, while NodeKind.ACCESSOR.createNode() returns a
        // plain SourceNode of kind ACCESSOR.
        @Override public SourceNode createNode() { return new AccessorExpression(this); }
    },
    ARGUMENT(false) {
        @Override public SourceNode createNode() { return new ArgumentExpression(this); }
    },
    ARGUMENTS_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new ArgumentsExpression(this); }
    },
    ARGUMENTS_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new ArgumentsExpressionTail(this); }
    },
    BOOLEAN_LITERAL(false) {
        @Override public SourceNode createNode() { return new BooleanLiteral(this); }
    },
    CHARACTER_LITERAL(false) {
        @Override public SourceNode createNode() { return new CharacterLiteral(this); }
    },
    EXPRESSION(false) {
        @Override public SourceNode createNode() { return new SourceExpression(this); }
    },
    DOUBLE_LITERAL(false) {
        @Override public SourceNode createNode() { return new DoubleLiteral(this); }
    },
    INDEXER_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new IndexerExpression(this); }
    },
    INDEXER_ARGUMENTS(false) {
        @Override public SourceNode createNode() { return new IndexerArguments(this); }
    },
    INDEXER_ARGUMENTS_SUFFIX(false) {
        @Override public SourceNode createNode() { return new IndexerArgumentsSuffix(this); }
    },
    INDEXER_ARGUMENTS_TAIL(false) {
        @Override public SourceNode createNode() { return new IndexerArgumentsTail(this); }
    },
    INDEXER_ARGUMENT(false) {
        @Override public SourceNode createNode() { return new IndexerArgument(this); }
    },
    INTEGER_LITERAL(false) {
        @Override public SourceNode createNode() { return new IntegerLiteral(this); }
    },
    LITERAL_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new LiteralExpression(this); }
    },
    NULL_LITERAL(false) {
        @Override public SourceNode createNode() { return new NullLiteral(this); }
    },
    PARENTHETICAL_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new ParentheticalExpression(this); }
    },
    PRIMARY_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new PrimaryExpression(this); }
    },
    MODULE_DECLARATION(false) {
        @Override public SourceNode createNode() { return new ModuleDeclaration(this); }
    },
    QUALIFIED_IDENTIFIER(false) {
        @Override public SourceNode createNode() { return new QualifiedIdentifier(this); }
    },
    QUALIFIED_IDENTIFIER_TAIL(false) {
        @Override public SourceNode createNode() { return new QualifiedIdentifierTail(this); }
    },
    SELECTOR_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new SelectorExpression(this); }
    },
    SELECTOR_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new SelectorExpressionTail(this); }
    },
    DECLARATION_SEQUENCE(false) {
        @Override public SourceNode createNode() { return new DeclarationSequence(this); }
    },
    DECLARATION_SEQUENCE_TAIL(false) {
        @Override public SourceNode createNode() { return new DeclarationSequenceTail(this); }
    },
    STRING_LITERAL(false) {
        @Override public SourceNode createNode() { return new StringLiteral(this); }
    },
    TERNARY_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new TernaryExpression(this); }
    },
    TERNARY_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new TernaryExpressionTail(this); }
    },
    UNARY_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new UnaryExpression(this); }
    },
    /**
     * Ten expression kinds from here down to MULTIPLICATIVE_EXPRESSION share BinaryExpression, and
     * their matching _TAIL kinds share BinaryExpressionTail, so only the node's kind tells, say, a
     * SHIFT_EXPRESSION node from an ADDITIVE_EXPRESSION node.
     */
    LOGICAL_OR_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new BinaryExpression(this); }
    },
    /**
     * Tail kinds build a class separate from BinaryExpression, so a visitor reaches the head node
     * and its tail node through different node types.
     */
    LOGICAL_OR_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new BinaryExpressionTail(this); }
    },
    LOGICAL_AND_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new BinaryExpression(this); }
    },
    LOGICAL_AND_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new BinaryExpressionTail(this); }
    },
    /**
     * Builds a UnaryExpression just as UNARY_EXPRESSION does, so the two kinds share one node
     * class and differ only in the kind passed to it.
     */
    LOGICAL_NOT_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new UnaryExpression(this); }
    },
    EQUALITY_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new BinaryExpression(this); }
    },
    EQUALITY_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new BinaryExpressionTail(this); }
    },
    SHIFT_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new BinaryExpression(this); }
    },
    SHIFT_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new BinaryExpressionTail(this); }
    },
    COALESCE_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new BinaryExpression(this); }
    },
    COALESCE_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new BinaryExpressionTail(this); }
    },
    BITWISE_XOR_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new BinaryExpression(this); }
    },
    BITWISE_XOR_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new BinaryExpressionTail(this); }
    },
    BITWISE_OR_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new BinaryExpression(this); }
    },
    BITWISE_OR_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new BinaryExpressionTail(this); }
    },
    BITWISE_AND_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new BinaryExpression(this); }
    },
    BITWISE_AND_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new BinaryExpressionTail(this); }
    },
    ADDITIVE_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new BinaryExpression(this); }
    },
    ADDITIVE_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new BinaryExpressionTail(this); }
    },
    MULTIPLICATIVE_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new BinaryExpression(this); }
    },
    MULTIPLICATIVE_EXPRESSION_TAIL(false) {
        @Override public SourceNode createNode() { return new BinaryExpressionTail(this); }
    },
    DECLARATION(false) {
        @Override public SourceNode createNode() { return new Declaration(this); }
    },
    DECLARATION_LITERAL(false) {
        @Override public SourceNode createNode() { return new DeclarationLiteral(this); }
    },
    FUNCTION_LITERAL(false) {
        @Override public SourceNode createNode() { return new FunctionLiteral(this); }
    },
    CONSTANT_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new ConstantExpression(this); }
    },
    LAMBDA_LITERAL(false) {
        @Override public SourceNode createNode() { return new LambdaLiteral(this); }
    },
    FUNCTION_ARGUMENTS(false) {
        @Override public SourceNode createNode() { return new FunctionArguments(this); }
    },
    LAMBDA_ARGUMENT(false) {
        @Override public SourceNode createNode() { return new LambdaArgument(this); }
    },
    FUNCTION_ARGUMENTS_TAIL(false) {
        @Override public SourceNode createNode() { return new FunctionArgumentsTail(this); }
    },
    OBJECT_LITERAL(false) {
        @Override public SourceNode createNode() { return new ObjectLiteral(this); }
    },
    OBJECT_HEADER(false) {
        @Override public SourceNode createNode() { return new ObjectHeader(this); }
    },
    OBJECT_ARGUMENTS(false) {
        @Override public SourceNode createNode() { return new ObjectArguments(this); }
    },
    OBJECT_ARGUMENTS_LIST(false) {
        @Override public SourceNode createNode() { return new ObjectArgumentsList(this); }
    },
    OBJECT_ARGUMENT(false) {
        @Override public SourceNode createNode() { return new ObjectArgument(this); }
    },
    OBJECT_BODY(false) {
        @Override public SourceNode createNode() { return new ObjectBody(this); }
    },
    OBJECT_MEMBERS(false) {
        @Override public SourceNode createNode() { return new ObjectMembers(this); }
    },
    OBJECT_MEMBERS_SUFFIX(false) {
        @Override public SourceNode createNode() { return new ObjectMembersSuffix(this); }
    },
    OBJECT_MEMBERS_TAIL(false) {
        @Override public SourceNode createNode() { return new ObjectMembersTail(this); }
    },
    OBJECT_MEMBER(false) {
        @Override public SourceNode createNode() { return new ObjectMember(this); }
    },
    OBJECT_MEMBER_NAME(false) {
        @Override public SourceNode createNode() { return new ObjectMemberName(this); }
    },
    APPLY_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new ApplyExpression(this); }
    },
    MODULE_HEADER(false) {
        @Override public SourceNode createNode() { return new ModuleHeader(this); }
    },
    MODULE_IDENTIFIER(false) {
        @Override public SourceNode createNode() { return new ModuleIdentifier(this); }
    },
    MODULE_IDENTIFIER_TAIL(false) {
        @Override public SourceNode createNode() { return new ModuleIdentifierTail(this); }
    },
    IMPORT_HEADERS(false) {
        @Override public SourceNode createNode() { return new ImportHeaders(this); }
    },
    IMPORT_HEADER(false) {
        @Override public SourceNode createNode() { return new ImportHeader(this); }
    },
    IMPORT_HEADER_SUFFIX(false) {
        @Override public SourceNode createNode() { return new ImportHeaderSuffix(this); }
    },
    IMPORT_HEADER_TAIL(false) {
        @Override public SourceNode createNode() { return new ImportHeaderTail(this); }
    },
    IMPORT_IDENTIFIER(false) {
        @Override public SourceNode createNode() { return new ImportIdentifier(this); }
    },
    IMPORT_IDENTIFIER_ALIAS(false) {
        @Override public SourceNode createNode() { return new ImportIdentifierAlias(this); }
    },
    IMPORT_IDENTIFIER_TAIL(false) {
        @Override public SourceNode createNode() { return new ImportIdentifierTail(this); }
    },
    IMPORT_STATEMENT(false) {
        @Override public SourceNode createNode() { return new ImportStatement(this); }
    },
    FROM_STATEMENT(false) {
        @Override public SourceNode createNode() { return new FromStatement(this); }
    },
    FROM_IDENTIFIER(false) {
        @Override public SourceNode createNode() { return new FromIdentifier(this); }
    },
    FROM_IDENTIFIER_TAIL(false) {
        @Override public SourceNode createNode() { return new FromIdentifierTail(this); }
    },
    FROM_IDENTIFIERS(false) {
        @Override public SourceNode createNode() { return new FromIdentifiers(this); }
    },
    FROM_IDENTIFIER_LIST(false) {
        @Override public SourceNode createNode() { return new FromIdentifierList(this); }
    },
    FROM_IDENTIFIER_LIST_TAIL(false) {
        @Override public SourceNode createNode() { return new FromIdentifierListTail(this); }
    },
    SINGLE_OBJECT_ARGUMENT(false) {
        @Override public SourceNode createNode() { return new SingleObjectArgument(this); }
    },
    /**
     * A new non-terminal kind belongs before the closing semicolon, written with false; without
     * its own createNode it would fall back to the default and produce a plain SourceNode.
     */
    JAVA_EXPRESSION(false) {
        @Override public SourceNode createNode() { return new JavaExpression(this); }
    };

    /**
     * An alias, not a separate constant: ANYTHING_ELSE == ANYTHING is true, values() does not
     * contain it, and NodeKind.valueOf("ANYTHING_ELSE") throws IllegalArgumentException because
     * valueOf knows only declared constant names.
     */
    public static final NodeKind ANYTHING_ELSE = ANYTHING;

    /**
     * Set once per constant at construction and never changed.
     */
    private final boolean terminal;

    /**
     * Used by every constant written without parentheses, so a new bare constant is terminal by
     * default.
     */
    NodeKind() {
        this(true);
    }

    /**
     * Called directly only by the non-terminal constants, each passing false.
     */
    NodeKind(boolean terminal) {
        this.terminal = terminal;
    }

    /**
     * Terminal status comes from this flag alone, not from which node class createNode produces.
     */
    public boolean isTerminal() {
        return terminal;
    }

    /**
     * Example: INTEGER.createNode() yields a new SourceNode of kind INTEGER, not an
     * IntegerLiteral, which only INTEGER_LITERAL produces.
     */
    public SourceNode createNode() { return new SourceNode(this); }
}
