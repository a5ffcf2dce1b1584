/*
 * Builds one lookahead-keyed parse table for the whole grammar and hands out parsers that read a
 * Scanner's tokens against it. initParserTable registers each grammar rule on a ParserTableBuilder
 * as a when(nonterminal).sees(lookahead) row that names what to derive. Repetitions are written as
 * nonterminals that re-derive themselves, usually a *_TAIL kind, and most optional parts get an
 * ANYTHING_ELSE row. Holder runs initParserTable once, on the first request, and keeps the table.
 * Each getParser call pairs that shared table with a new parser, the caller's entry kind and the
 * caller's scanner, while the two arrays are lookahead sets reused by several rows.
 */
package org.rallalin.source.parser;

import org.rallalin.source.scanner.Scanner;
import org.rallalin.source.syntax.NodeKind;

/**
 * Holds no instance state, so every factory instance hands out parsers backed by the one static
 * table. Besides expressions, the table encodes three kinds of construct. Imports are either
 * KEYWORD_IMPORT with a dotted name and an optional KEYWORD_AS alias, or KEYWORD_FROM, a dotted
 * name, KEYWORD_IMPORT and a SEPARATOR-delimited list that may sit inside GROUP_OPEN and
 * GROUP_CLOSE. Objects are KEYWORD_OBJECT, an optional header of parenthesized or single argument
 * names, and a block of members split by TERMINATOR.
 */
public class TableDrivenParserFactory
{
	/**
	 * Single access point to the table for this class. Each call returns the same object, because
	 * Holder.parserTable is a static final field assigned exactly once when Holder is initialized.
	 */
	private static ParserTable getParserTable()
	{
		// Reading Holder.parserTable is what first initializes Holder and so runs initParserTable.
		// By the time this static method runs, TableDrivenParserFactory itself is already
		// initialized, so ANY_ATOM and ANY_MEMBER_NAME are set when the rules read them. A static
		// table field on the outer class declared above those arrays would instead run the builder
		// while both arrays were still null.
		return Holder.parserTable;
	}

	/**
	 * Initialization-on-demand holder: the JVM initializes this nested class only when its field
	 * is first read. Class-initialization locking makes concurrent first callers wait for, and
	 * then share, the one finished table. If initParserTable throws, the first access fails with
	 * ExceptionInInitializerError, and later accesses get NoClassDefFoundError rather than a
	 * second attempt at building.
	 */
	private static final class Holder
	{
		// Lazy-loaded: the table is built on first access
		public static final ParserTable parserTable = initParserTable();
	}

	/**
	 * Lookahead set for tokens that can start a primary expression used as an argument.
	 * SELECTOR_EXPRESSION_TAIL treats any of these, or APPLY, after an expression as the start of
	 * juxtaposed arguments. In f x y, the IDENTIFIER x opens ARGUMENTS_EXPRESSION, which takes x
	 * and then y through ARGUMENTS_EXPRESSION_TAIL. Each such ARGUMENT derives only a
	 * PRIMARY_EXPRESSION, so in f x + y the ADD falls to the ANYTHING_ELSE rows, and f x becomes
	 * the left operand of ADD. INDEXER_ARGUMENTS_TAIL and INDEXER_ARGUMENT use the same set.
	 */
	private static final NodeKind[] ANY_ATOM = new NodeKind[] {
		// Atomic grammar elements
		NodeKind.GROUP_OPEN,
		// literals
		NodeKind.DOUBLE,
		NodeKind.INTEGER,
		NodeKind.CHARACTER,
		NodeKind.STRING,
		NodeKind.BOOLEAN,
		NodeKind.NOTHING,
		// other expression sources
		NodeKind.KEYWORD_OBJECT,
		NodeKind.IDENTIFIER,
	};

	/**
	 * Lookahead set for the start of an object member. OBJECT_MEMBERS, OBJECT_MEMBERS_TAIL and
	 * OBJECT_MEMBER accept any of these 17 kinds, so a member may be named by ADD or BITWISE_NOT
	 * as well as by IDENTIFIER. OBJECT_MEMBER_NAME, by contrast, has one row per kind that derives
	 * that same token, so a kind added here also needs its own OBJECT_MEMBER_NAME row; otherwise
	 * OBJECT_MEMBER_NAME has no entry for it. Members use KEYWORD_POSITIVE and KEYWORD_NEGATIVE,
	 * while unary expressions use POSITIVE and NEGATIVE.
	 */
	private static final NodeKind[] ANY_MEMBER_NAME = new NodeKind[] {
		NodeKind.KEYWORD_POSITIVE,
		NodeKind.KEYWORD_NEGATIVE,
		NodeKind.ADD,
		NodeKind.SUBTRACT,
		NodeKind.MULTIPLY,
		NodeKind.DIVIDE,
		NodeKind.MODULO,
		NodeKind.SHIFT_LEFT,
		NodeKind.SHIFT_RIGHT,
		NodeKind.SIGNED_SHIFT_RIGHT,
		NodeKind.COALESCE,
		NodeKind.INDEXER_OPERATOR,
		NodeKind.BITWISE_AND,
		NodeKind.BITWISE_OR,
		NodeKind.BITWISE_XOR,
		NodeKind.BITWISE_NOT,
		NodeKind.IDENTIFIER
	};

	/**
	 * Rules run from the module down to single tokens. A module is an optional header, then import
	 * headers, then declarations, then END_OF_INPUT. Each import header needs a TERMINATOR after
	 * it, because IMPORT_HEADER_SUFFIX has only that row. Declarations are IDENTIFIER ASSIGN
	 * DECLARATION_LITERAL split by TERMINATOR, and DECLARATION_SEQUENCE_TAIL re-enters
	 * DECLARATION_SEQUENCE after each TERMINATOR, so the list may end right after one. Where one
	 * token cannot choose, tryDerive lists candidates in order. GROUP_OPEN starts both
	 * FUNCTION_LITERAL and a parenthesized expression, and IDENTIFIER starts both LAMBDA_LITERAL
	 * and a plain name.
	 */
	private static ParserTable initParserTable()
	{
		// Each when(A).sees(t).derive(X, Y) row gives A's right-hand side for lookahead t, left to
		// right; or() and extra sees arguments add lookaheads to the same row. Expression levels
		// run loosest to tightest: ternary, logical or, logical and, logical not, equality (which
		// also holds the four comparisons), shift, coalesce, bitwise xor, bitwise or, bitwise and,
		// additive, multiplicative, unary, selector, primary. Trace a + b * c:
		// MULTIPLICATIVE_EXPRESSION takes a, and its tail sees ADD and falls to ANYTHING_ELSE.
		// ADDITIVE_EXPRESSION_TAIL then takes ADD and a MULTIPLICATIVE_EXPRESSION that consumes b
		// * c, so MULTIPLY binds tighter.
		ParserTableBuilder builder = new ParserTableBuilder()
			.when(NodeKind.MODULE_DECLARATION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.MODULE_HEADER, NodeKind.IMPORT_HEADERS, NodeKind.DECLARATION_SEQUENCE, NodeKind.END_OF_INPUT)
			.when(NodeKind.MODULE_HEADER).sees(NodeKind.KEYWORD_MODULE)
				.derive(NodeKind.KEYWORD_MODULE, NodeKind.MODULE_IDENTIFIER)
			.when(NodeKind.MODULE_HEADER).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.MODULE_IDENTIFIER).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.IDENTIFIER, NodeKind.MODULE_IDENTIFIER_TAIL)
			.when(NodeKind.MODULE_IDENTIFIER_TAIL).sees(NodeKind.ACCESSOR)
				.derive(NodeKind.ACCESSOR, NodeKind.IDENTIFIER, NodeKind.MODULE_IDENTIFIER_TAIL)
			.when(NodeKind.MODULE_IDENTIFIER_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.IMPORT_HEADERS).sees(NodeKind.KEYWORD_IMPORT).or(NodeKind.KEYWORD_FROM)
				.derive(NodeKind.IMPORT_HEADER)
			.when(NodeKind.IMPORT_HEADERS).sees(NodeKind.ANYTHING_ELSE)
				.output()

			// parse import headers
			.when(NodeKind.IMPORT_HEADER).sees(NodeKind.KEYWORD_IMPORT)
				.derive(NodeKind.IMPORT_STATEMENT, NodeKind.IMPORT_HEADER_SUFFIX)
			.when(NodeKind.IMPORT_HEADER).sees(NodeKind.KEYWORD_FROM)
				.derive(NodeKind.FROM_STATEMENT, NodeKind.IMPORT_HEADER_SUFFIX)
			.when(NodeKind.IMPORT_HEADER).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.IMPORT_HEADER_SUFFIX).sees(NodeKind.TERMINATOR)
				.derive(NodeKind.TERMINATOR, NodeKind.IMPORT_HEADER_TAIL)
			.when(NodeKind.IMPORT_HEADER_TAIL).sees(NodeKind.KEYWORD_IMPORT).or(NodeKind.KEYWORD_FROM)
				.derive(NodeKind.IMPORT_HEADER)
			.when(NodeKind.IMPORT_HEADER_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.IMPORT_STATEMENT).sees(NodeKind.KEYWORD_IMPORT)
				.derive(NodeKind.KEYWORD_IMPORT, NodeKind.IMPORT_IDENTIFIER)
			.when(NodeKind.IMPORT_IDENTIFIER).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.IDENTIFIER, NodeKind.IMPORT_IDENTIFIER_TAIL, NodeKind.IMPORT_IDENTIFIER_ALIAS)
			.when(NodeKind.IMPORT_IDENTIFIER_TAIL).sees(NodeKind.ACCESSOR)
				.derive(NodeKind.ACCESSOR, NodeKind.IDENTIFIER, NodeKind.IMPORT_IDENTIFIER_TAIL)
			.when(NodeKind.IMPORT_IDENTIFIER_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.IMPORT_IDENTIFIER_ALIAS).sees(NodeKind.KEYWORD_AS)
				.derive(NodeKind.KEYWORD_AS, NodeKind.IDENTIFIER)
			.when(NodeKind.IMPORT_IDENTIFIER_ALIAS).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.FROM_STATEMENT).sees(NodeKind.KEYWORD_FROM)
				.derive(NodeKind.KEYWORD_FROM, NodeKind.FROM_IDENTIFIER, NodeKind.KEYWORD_IMPORT, NodeKind.FROM_IDENTIFIERS)
			.when(NodeKind.FROM_IDENTIFIER).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.IDENTIFIER, NodeKind.FROM_IDENTIFIER_TAIL)
			.when(NodeKind.FROM_IDENTIFIER_TAIL).sees(NodeKind.ACCESSOR)
				.derive(NodeKind.ACCESSOR, NodeKind.IDENTIFIER, NodeKind.FROM_IDENTIFIER_TAIL)
			.when(NodeKind.FROM_IDENTIFIER_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.FROM_IDENTIFIERS).sees(NodeKind.GROUP_OPEN)
				.derive(NodeKind.GROUP_OPEN, NodeKind.FROM_IDENTIFIER_LIST, NodeKind.GROUP_CLOSE)
			.when(NodeKind.FROM_IDENTIFIERS).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.FROM_IDENTIFIER_LIST)
			.when(NodeKind.FROM_IDENTIFIER_LIST).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.IDENTIFIER, NodeKind.IMPORT_IDENTIFIER_ALIAS, NodeKind.FROM_IDENTIFIER_LIST_TAIL)
			.when(NodeKind.FROM_IDENTIFIER_LIST).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.FROM_IDENTIFIER_LIST_TAIL).sees(NodeKind.SEPARATOR)
				.derive(NodeKind.SEPARATOR, NodeKind.FROM_IDENTIFIER_LIST)
			.when(NodeKind.FROM_IDENTIFIER_LIST_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			// parse top level declarations
			.when(NodeKind.DECLARATION_SEQUENCE).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.DECLARATION, NodeKind.DECLARATION_SEQUENCE_TAIL)
			.when(NodeKind.DECLARATION_SEQUENCE).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.DECLARATION_SEQUENCE_TAIL).sees(NodeKind.TERMINATOR)
				.derive(NodeKind.TERMINATOR, NodeKind.DECLARATION_SEQUENCE)
			.when(NodeKind.DECLARATION_SEQUENCE_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.DECLARATION).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.IDENTIFIER, NodeKind.ASSIGN, NodeKind.DECLARATION_LITERAL)
			.when(NodeKind.DECLARATION_LITERAL).sees(NodeKind.KEYWORD_OBJECT)
				.derive(NodeKind.OBJECT_LITERAL)
			.when(NodeKind.DECLARATION_LITERAL).sees(NodeKind.GROUP_OPEN)
				.tryDerive(NodeKind.FUNCTION_LITERAL, NodeKind.CONSTANT_EXPRESSION)
			.when(NodeKind.DECLARATION_LITERAL).sees(NodeKind.IDENTIFIER)
				.tryDerive(NodeKind.LAMBDA_LITERAL, NodeKind.CONSTANT_EXPRESSION)
			.when(NodeKind.DECLARATION_LITERAL).sees(NodeKind.ANYTHING_ELSE)
				.tryDerive(NodeKind.CONSTANT_EXPRESSION)
			.when(NodeKind.CONSTANT_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.EXPRESSION)
			.when(NodeKind.LAMBDA_LITERAL).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.LAMBDA_ARGUMENT, NodeKind.ARROW, NodeKind.EXPRESSION)
			.when(NodeKind.FUNCTION_LITERAL).sees(NodeKind.GROUP_OPEN)
				.derive(NodeKind.GROUP_OPEN, NodeKind.FUNCTION_ARGUMENTS, NodeKind.GROUP_CLOSE, NodeKind.ARROW, NodeKind.EXPRESSION)
			.when(NodeKind.FUNCTION_ARGUMENTS).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.LAMBDA_ARGUMENT, NodeKind.FUNCTION_ARGUMENTS_TAIL)
			.when(NodeKind.FUNCTION_ARGUMENTS_TAIL).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.LAMBDA_ARGUMENT, NodeKind.FUNCTION_ARGUMENTS_TAIL)
			.when(NodeKind.FUNCTION_ARGUMENTS_TAIL).sees(NodeKind.GROUP_CLOSE)
				.output()
			.when(NodeKind.OBJECT_LITERAL).sees(NodeKind.KEYWORD_OBJECT)
				.derive(NodeKind.KEYWORD_OBJECT, NodeKind.OBJECT_HEADER, NodeKind.OBJECT_BODY)
			.when(NodeKind.OBJECT_HEADER).sees(NodeKind.GROUP_OPEN)
				.derive(NodeKind.OBJECT_ARGUMENTS)
			.when(NodeKind.OBJECT_HEADER).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.SINGLE_OBJECT_ARGUMENT)
			.when(NodeKind.OBJECT_HEADER).sees(NodeKind.BLOCK_OPEN)
				.output()
			.when(NodeKind.OBJECT_ARGUMENTS).sees(NodeKind.GROUP_OPEN)
				.derive(NodeKind.GROUP_OPEN, NodeKind.OBJECT_ARGUMENTS_LIST, NodeKind.GROUP_CLOSE)
			.when(NodeKind.OBJECT_ARGUMENTS_LIST).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.OBJECT_ARGUMENT, NodeKind.OBJECT_ARGUMENTS_LIST)
			.when(NodeKind.OBJECT_ARGUMENTS_LIST).sees(NodeKind.GROUP_CLOSE)
				.output()
			.when(NodeKind.SINGLE_OBJECT_ARGUMENT).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.OBJECT_ARGUMENT)
			.when(NodeKind.OBJECT_ARGUMENT).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.IDENTIFIER)
			.when(NodeKind.OBJECT_BODY).sees(NodeKind.BLOCK_OPEN)
				.derive(NodeKind.BLOCK_OPEN, NodeKind.OBJECT_MEMBERS, NodeKind.BLOCK_CLOSE)
			.when(NodeKind.OBJECT_MEMBERS).sees(ANY_MEMBER_NAME)
				.derive(NodeKind.OBJECT_MEMBER, NodeKind.OBJECT_MEMBERS_SUFFIX)
			.when(NodeKind.OBJECT_MEMBERS).sees(NodeKind.BLOCK_CLOSE)
				.output()
			.when(NodeKind.OBJECT_MEMBERS_SUFFIX).sees(NodeKind.TERMINATOR)
				.derive(NodeKind.TERMINATOR, NodeKind.OBJECT_MEMBERS_TAIL)
			.when(NodeKind.OBJECT_MEMBERS_SUFFIX).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.OBJECT_MEMBERS_TAIL).sees(ANY_MEMBER_NAME)
				.derive(NodeKind.OBJECT_MEMBER, NodeKind.OBJECT_MEMBERS_SUFFIX)
			.when(NodeKind.OBJECT_MEMBERS_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.OBJECT_MEMBER).sees(ANY_MEMBER_NAME)
				.derive(NodeKind.OBJECT_MEMBER_NAME, NodeKind.ASSIGN, NodeKind.DECLARATION_LITERAL)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.KEYWORD_POSITIVE)
				.derive(NodeKind.KEYWORD_POSITIVE)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.KEYWORD_NEGATIVE)
				.derive(NodeKind.KEYWORD_NEGATIVE)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.IDENTIFIER)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.ADD)
				.derive(NodeKind.ADD)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.SUBTRACT)
				.derive(NodeKind.SUBTRACT)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.MULTIPLY)
				.derive(NodeKind.MULTIPLY)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.DIVIDE)
				.derive(NodeKind.DIVIDE)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.MODULO)
				.derive(NodeKind.MODULO)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.SHIFT_LEFT)
				.derive(NodeKind.SHIFT_LEFT)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.SHIFT_RIGHT)
				.derive(NodeKind.SHIFT_RIGHT)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.SIGNED_SHIFT_RIGHT)
				.derive(NodeKind.SIGNED_SHIFT_RIGHT)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.COALESCE)
				.derive(NodeKind.COALESCE)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.INDEXER_OPERATOR)
				.derive(NodeKind.INDEXER_OPERATOR)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.BITWISE_AND)
				.derive(NodeKind.BITWISE_AND)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.BITWISE_OR)
				.derive(NodeKind.BITWISE_OR)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.BITWISE_XOR)
				.derive(NodeKind.BITWISE_XOR)
			.when(NodeKind.OBJECT_MEMBER_NAME).sees(NodeKind.BITWISE_NOT)
				.derive(NodeKind.BITWISE_NOT)
			.when(NodeKind.LAMBDA_ARGUMENT).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.IDENTIFIER)

			// parse expression
			.when(NodeKind.EXPRESSION).sees(NodeKind.KEYWORD_IF)
				.derive(NodeKind.TERNARY_EXPRESSION)
			.when(NodeKind.EXPRESSION).sees(NodeKind.ANYTHING_ELSE)
				.derive(NodeKind.LOGICAL_OR_EXPRESSION)

			.when(NodeKind.TERNARY_EXPRESSION).sees(NodeKind.KEYWORD_IF)
				.derive(NodeKind.KEYWORD_IF, NodeKind.LOGICAL_OR_EXPRESSION, NodeKind.TERNARY_TRUE, NodeKind.EXPRESSION, NodeKind.TERNARY_FALSE, NodeKind.TERNARY_EXPRESSION_TAIL)
			.when(NodeKind.TERNARY_EXPRESSION_TAIL).sees(NodeKind.KEYWORD_IF)
				.derive(NodeKind.TERNARY_EXPRESSION)
			.when(NodeKind.TERNARY_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.derive(NodeKind.LOGICAL_OR_EXPRESSION)

			.when(NodeKind.LOGICAL_OR_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.LOGICAL_AND_EXPRESSION, NodeKind.LOGICAL_OR_EXPRESSION_TAIL)
			.when(NodeKind.LOGICAL_OR_EXPRESSION_TAIL).sees(NodeKind.LOGICAL_OR)
				.derive(NodeKind.LOGICAL_OR, NodeKind.LOGICAL_AND_EXPRESSION, NodeKind.LOGICAL_OR_EXPRESSION_TAIL)
			.when(NodeKind.LOGICAL_OR_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			.when(NodeKind.LOGICAL_AND_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.LOGICAL_NOT_EXPRESSION, NodeKind.LOGICAL_AND_EXPRESSION_TAIL)
			.when(NodeKind.LOGICAL_AND_EXPRESSION_TAIL).sees(NodeKind.LOGICAL_AND)
				.derive(NodeKind.LOGICAL_AND, NodeKind.LOGICAL_NOT_EXPRESSION, NodeKind.LOGICAL_AND_EXPRESSION_TAIL)
			.when(NodeKind.LOGICAL_AND_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			.when(NodeKind.LOGICAL_NOT_EXPRESSION).sees(NodeKind.LOGICAL_NOT)
				.derive(NodeKind.LOGICAL_NOT, NodeKind.EQUALITY_EXPRESSION)
			.when(NodeKind.LOGICAL_NOT_EXPRESSION).sees(NodeKind.ANYTHING_ELSE)
				.derive(NodeKind.EQUALITY_EXPRESSION)

			.when(NodeKind.EQUALITY_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.SHIFT_EXPRESSION, NodeKind.EQUALITY_EXPRESSION_TAIL)
			.when(NodeKind.EQUALITY_EXPRESSION_TAIL).sees(NodeKind.NOT_EQUALS)
				.derive(NodeKind.NOT_EQUALS, NodeKind.SHIFT_EXPRESSION, NodeKind.EQUALITY_EXPRESSION_TAIL)
			.when(NodeKind.EQUALITY_EXPRESSION_TAIL).sees(NodeKind.EQUALS)
				.derive(NodeKind.EQUALS, NodeKind.SHIFT_EXPRESSION, NodeKind.EQUALITY_EXPRESSION_TAIL)
			.when(NodeKind.EQUALITY_EXPRESSION_TAIL).sees(NodeKind.LESS_THAN_EQUALS)
				.derive(NodeKind.LESS_THAN_EQUALS, NodeKind.SHIFT_EXPRESSION, NodeKind.EQUALITY_EXPRESSION_TAIL)
			.when(NodeKind.EQUALITY_EXPRESSION_TAIL).sees(NodeKind.LESS_THAN)
				.derive(NodeKind.LESS_THAN, NodeKind.SHIFT_EXPRESSION, NodeKind.EQUALITY_EXPRESSION_TAIL)
			.when(NodeKind.EQUALITY_EXPRESSION_TAIL).sees(NodeKind.GREATER_THAN_EQUALS)
				.derive(NodeKind.GREATER_THAN_EQUALS, NodeKind.SHIFT_EXPRESSION, NodeKind.EQUALITY_EXPRESSION_TAIL)
			.when(NodeKind.EQUALITY_EXPRESSION_TAIL).sees(NodeKind.GREATER_THAN)
				.derive(NodeKind.GREATER_THAN, NodeKind.SHIFT_EXPRESSION, NodeKind.EQUALITY_EXPRESSION_TAIL)
			.when(NodeKind.EQUALITY_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			.when(NodeKind.SHIFT_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.COALESCE_EXPRESSION, NodeKind.SHIFT_EXPRESSION_TAIL)
			.when(NodeKind.SHIFT_EXPRESSION_TAIL).sees(NodeKind.SHIFT_LEFT)
				.derive(NodeKind.SHIFT_LEFT, NodeKind.COALESCE_EXPRESSION, NodeKind.SHIFT_EXPRESSION_TAIL)
			.when(NodeKind.SHIFT_EXPRESSION_TAIL).sees(NodeKind.SIGNED_SHIFT_RIGHT)
				.derive(NodeKind.SIGNED_SHIFT_RIGHT, NodeKind.COALESCE_EXPRESSION, NodeKind.SHIFT_EXPRESSION_TAIL)
			.when(NodeKind.SHIFT_EXPRESSION_TAIL).sees(NodeKind.SHIFT_RIGHT)
				.derive(NodeKind.SHIFT_RIGHT, NodeKind.COALESCE_EXPRESSION, NodeKind.SHIFT_EXPRESSION_TAIL)
			.when(NodeKind.SHIFT_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			.when(NodeKind.COALESCE_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.BITWISE_XOR_EXPRESSION, NodeKind.COALESCE_EXPRESSION_TAIL)
			.when(NodeKind.COALESCE_EXPRESSION_TAIL).sees(NodeKind.COALESCE)
				.derive(NodeKind.COALESCE, NodeKind.BITWISE_XOR_EXPRESSION, NodeKind.COALESCE_EXPRESSION_TAIL)
			.when(NodeKind.COALESCE_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			.when(NodeKind.BITWISE_XOR_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.BITWISE_OR_EXPRESSION, NodeKind.BITWISE_XOR_EXPRESSION_TAIL)
			.when(NodeKind.BITWISE_XOR_EXPRESSION_TAIL).sees(NodeKind.BITWISE_XOR)
				.derive(NodeKind.BITWISE_XOR, NodeKind.BITWISE_OR_EXPRESSION, NodeKind.BITWISE_XOR_EXPRESSION_TAIL)
			.when(NodeKind.BITWISE_XOR_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			.when(NodeKind.BITWISE_OR_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.BITWISE_AND_EXPRESSION, NodeKind.BITWISE_OR_EXPRESSION_TAIL)
			.when(NodeKind.BITWISE_OR_EXPRESSION_TAIL).sees(NodeKind.BITWISE_OR)
				.derive(NodeKind.BITWISE_OR, NodeKind.BITWISE_AND_EXPRESSION, NodeKind.BITWISE_OR_EXPRESSION_TAIL)
			.when(NodeKind.BITWISE_OR_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			.when(NodeKind.BITWISE_AND_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.ADDITIVE_EXPRESSION, NodeKind.BITWISE_AND_EXPRESSION_TAIL)
			.when(NodeKind.BITWISE_AND_EXPRESSION_TAIL).sees(NodeKind.BITWISE_AND)
				.derive(NodeKind.BITWISE_AND, NodeKind.ADDITIVE_EXPRESSION, NodeKind.BITWISE_AND_EXPRESSION_TAIL)
			.when(NodeKind.BITWISE_AND_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			.when(NodeKind.ADDITIVE_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.MULTIPLICATIVE_EXPRESSION, NodeKind.ADDITIVE_EXPRESSION_TAIL)
			.when(NodeKind.ADDITIVE_EXPRESSION_TAIL).sees(NodeKind.ADD)
				.derive(NodeKind.ADD, NodeKind.MULTIPLICATIVE_EXPRESSION, NodeKind.ADDITIVE_EXPRESSION_TAIL)
			.when(NodeKind.ADDITIVE_EXPRESSION_TAIL).sees(NodeKind.SUBTRACT)
				.derive(NodeKind.SUBTRACT, NodeKind.MULTIPLICATIVE_EXPRESSION, NodeKind.ADDITIVE_EXPRESSION_TAIL)
			.when(NodeKind.ADDITIVE_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			.when(NodeKind.MULTIPLICATIVE_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.UNARY_EXPRESSION, NodeKind.MULTIPLICATIVE_EXPRESSION_TAIL)
			.when(NodeKind.MULTIPLICATIVE_EXPRESSION_TAIL).sees(NodeKind.MULTIPLY)
				.derive(NodeKind.MULTIPLY, NodeKind.UNARY_EXPRESSION, NodeKind.MULTIPLICATIVE_EXPRESSION_TAIL)
			.when(NodeKind.MULTIPLICATIVE_EXPRESSION_TAIL).sees(NodeKind.DIVIDE)
				.derive(NodeKind.DIVIDE, NodeKind.UNARY_EXPRESSION, NodeKind.MULTIPLICATIVE_EXPRESSION_TAIL)
			.when(NodeKind.MULTIPLICATIVE_EXPRESSION_TAIL).sees(NodeKind.MODULO)
				.derive(NodeKind.MODULO, NodeKind.UNARY_EXPRESSION, NodeKind.MULTIPLICATIVE_EXPRESSION_TAIL)
			.when(NodeKind.MULTIPLICATIVE_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			.when(NodeKind.UNARY_EXPRESSION).sees(NodeKind.POSITIVE)
				.derive(NodeKind.POSITIVE, NodeKind.UNARY_EXPRESSION)
			.when(NodeKind.UNARY_EXPRESSION).sees(NodeKind.NEGATIVE)
				.derive(NodeKind.NEGATIVE, NodeKind.UNARY_EXPRESSION)
			.when(NodeKind.UNARY_EXPRESSION).sees(NodeKind.BITWISE_NOT)
				.derive(NodeKind.BITWISE_NOT, NodeKind.UNARY_EXPRESSION)
			.when(NodeKind.UNARY_EXPRESSION).sees(NodeKind.ANYTHING_ELSE)
				.derive(NodeKind.SELECTOR_EXPRESSION)

			.when(NodeKind.SELECTOR_EXPRESSION).sees(NodeKind.ANYTHING)
				.derive(NodeKind.PRIMARY_EXPRESSION, NodeKind.SELECTOR_EXPRESSION_TAIL)
			.when(NodeKind.SELECTOR_EXPRESSION_TAIL).sees(NodeKind.INDEXER_OPEN)
				.derive(NodeKind.INDEXER_EXPRESSION, NodeKind.SELECTOR_EXPRESSION_TAIL)
			.when(NodeKind.SELECTOR_EXPRESSION_TAIL).sees(NodeKind.ACCESSOR)
				.derive(NodeKind.ACCESSOR_EXPRESSION, NodeKind.SELECTOR_EXPRESSION_TAIL)
			.when(NodeKind.SELECTOR_EXPRESSION_TAIL).sees(NodeKind.TERMINATOR).or(NodeKind.TERNARY_TRUE).or(NodeKind.TERNARY_FALSE)
				.output()
			.when(NodeKind.SELECTOR_EXPRESSION_TAIL).sees(ANY_ATOM).or(NodeKind.APPLY)
				.derive(NodeKind.ARGUMENTS_EXPRESSION, NodeKind.SELECTOR_EXPRESSION_TAIL)
			.when(NodeKind.SELECTOR_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()

			.when(NodeKind.INDEXER_EXPRESSION).sees(NodeKind.INDEXER_OPEN)
				.derive(NodeKind.INDEXER_OPEN, NodeKind.INDEXER_ARGUMENTS, NodeKind.INDEXER_CLOSE)
			.when(NodeKind.INDEXER_ARGUMENTS).sees(NodeKind.ANYTHING)
				.derive(NodeKind.INDEXER_ARGUMENT, NodeKind.INDEXER_ARGUMENTS_SUFFIX)
			.when(NodeKind.INDEXER_ARGUMENTS_SUFFIX).sees(NodeKind.SEPARATOR)
				.derive(NodeKind.SEPARATOR, NodeKind.INDEXER_ARGUMENTS_TAIL)
			.when(NodeKind.INDEXER_ARGUMENTS_SUFFIX).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.INDEXER_ARGUMENTS_TAIL).sees(ANY_ATOM)
				.derive(NodeKind.INDEXER_ARGUMENT, NodeKind.INDEXER_ARGUMENTS_SUFFIX)
			.when(NodeKind.INDEXER_ARGUMENTS_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.INDEXER_ARGUMENT).sees(ANY_ATOM)
				.derive(NodeKind.EXPRESSION)

			.when(NodeKind.ACCESSOR_EXPRESSION).sees(NodeKind.ACCESSOR)
				.derive(NodeKind.ACCESSOR, NodeKind.IDENTIFIER)

			.when(NodeKind.ARGUMENTS_EXPRESSION).sees(ANY_ATOM).or(NodeKind.APPLY)
				.derive(NodeKind.ARGUMENT, NodeKind.ARGUMENTS_EXPRESSION_TAIL)
			.when(NodeKind.ARGUMENTS_EXPRESSION_TAIL).sees(NodeKind.TERMINATOR)
				.output()
			.when(NodeKind.ARGUMENTS_EXPRESSION_TAIL).sees(ANY_ATOM).or(NodeKind.APPLY)
				.derive(NodeKind.ARGUMENT, NodeKind.ARGUMENTS_EXPRESSION_TAIL)
			.when(NodeKind.ARGUMENTS_EXPRESSION_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.ARGUMENT).sees(ANY_ATOM)
				.derive(NodeKind.PRIMARY_EXPRESSION)
			.when(NodeKind.ARGUMENT).sees(NodeKind.APPLY)
				.derive(NodeKind.APPLY_EXPRESSION)

			.when(NodeKind.PRIMARY_EXPRESSION).sees(NodeKind.GROUP_OPEN)
				.tryDerive(NodeKind.FUNCTION_LITERAL, NodeKind.PARENTHETICAL_EXPRESSION)
			.when(NodeKind.PRIMARY_EXPRESSION).sees(NodeKind.DOUBLE, NodeKind.INTEGER, NodeKind.CHARACTER, NodeKind.STRING, NodeKind.BOOLEAN, NodeKind.NOTHING)
				.derive(NodeKind.LITERAL_EXPRESSION)
			.when(NodeKind.PRIMARY_EXPRESSION).sees(NodeKind.KEYWORD_OBJECT)
				.derive(NodeKind.OBJECT_LITERAL)
			.when(NodeKind.PRIMARY_EXPRESSION).sees(NodeKind.KEYWORD_JAVA)
				.derive(NodeKind.JAVA_EXPRESSION)
			.when(NodeKind.PRIMARY_EXPRESSION).sees(NodeKind.IDENTIFIER)
				.tryDerive(NodeKind.LAMBDA_LITERAL, NodeKind.QUALIFIED_IDENTIFIER)
			.when(NodeKind.PRIMARY_EXPRESSION).sees(NodeKind.APPLY)
				.derive(NodeKind.APPLY_EXPRESSION)
			.when(NodeKind.JAVA_EXPRESSION).sees(NodeKind.KEYWORD_JAVA)
				.derive(NodeKind.KEYWORD_JAVA)
			.when(NodeKind.APPLY_EXPRESSION).sees(NodeKind.APPLY)
				.derive(NodeKind.APPLY, NodeKind.EXPRESSION)
			.when(NodeKind.PARENTHETICAL_EXPRESSION).sees(NodeKind.GROUP_OPEN)
				.derive(NodeKind.GROUP_OPEN, NodeKind.EXPRESSION, NodeKind.GROUP_CLOSE)
			.when(NodeKind.LITERAL_EXPRESSION).sees(NodeKind.DOUBLE)
				.derive(NodeKind.DOUBLE_LITERAL)
			.when(NodeKind.LITERAL_EXPRESSION).sees(NodeKind.INTEGER)
				.derive(NodeKind.INTEGER_LITERAL)
			.when(NodeKind.LITERAL_EXPRESSION).sees(NodeKind.CHARACTER)
				.derive(NodeKind.CHARACTER_LITERAL)
			.when(NodeKind.LITERAL_EXPRESSION).sees(NodeKind.STRING)
				.derive(NodeKind.STRING_LITERAL)
			.when(NodeKind.LITERAL_EXPRESSION).sees(NodeKind.BOOLEAN)
				.derive(NodeKind.BOOLEAN_LITERAL)
			.when(NodeKind.LITERAL_EXPRESSION).sees(NodeKind.NOTHING)
				.derive(NodeKind.NULL_LITERAL)
			.when(NodeKind.QUALIFIED_IDENTIFIER).sees(NodeKind.IDENTIFIER)
				.derive(NodeKind.IDENTIFIER, NodeKind.QUALIFIED_IDENTIFIER_TAIL)
			.when(NodeKind.QUALIFIED_IDENTIFIER_TAIL).sees(NodeKind.ACCESSOR)
				.derive(NodeKind.ACCESSOR, NodeKind.IDENTIFIER, NodeKind.QUALIFIED_IDENTIFIER_TAIL)
			.when(NodeKind.QUALIFIED_IDENTIFIER_TAIL).sees(NodeKind.ANYTHING_ELSE)
				.output()
			.when(NodeKind.DOUBLE_LITERAL).sees(NodeKind.DOUBLE)
				.derive(NodeKind.DOUBLE)
			.when(NodeKind.INTEGER_LITERAL).sees(NodeKind.INTEGER)
				.derive(NodeKind.INTEGER)
			.when(NodeKind.CHARACTER_LITERAL).sees(NodeKind.CHARACTER)
				.derive(NodeKind.CHARACTER)
			.when(NodeKind.STRING_LITERAL).sees(NodeKind.STRING)
				.derive(NodeKind.STRING)
			.when(NodeKind.BOOLEAN_LITERAL).sees(NodeKind.BOOLEAN)
				.derive(NodeKind.BOOLEAN)
			.when(NodeKind.NULL_LITERAL).sees(NodeKind.NOTHING)
				.derive(NodeKind.NOTHING)
		;

		// getTable is called only after the whole chain has registered its rows. Holder stores the
		// returned table, so this method and its chain run at most once while the class stays
		// loaded, and the local builder is dropped afterwards.
		return builder.getTable();
	}

	/**
	 * Returns a fresh TableDrivenParser on every call. entryPoint names the nonterminal to start
	 * from; MODULE_DECLARATION is the only rule whose right-hand side ends in END_OF_INPUT. The
	 * first call on any thread builds the table and so does more work, while later calls only
	 * construct the parser.
	 */
	public TableDrivenParser getParser(NodeKind entryPoint, Scanner scanner)
	{
		// Only the table is shared. The entry kind and the scanner come from the caller, so two
		// parsers built here with different scanners share one table and nothing else from this
		// class.
		return new TableDrivenParser(entryPoint, getParserTable(), scanner);
	}
}
