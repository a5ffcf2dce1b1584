/*
 * Hands each token kind its scanner delegate. Identifiers, numbers, booleans, strings, characters
 * and the end of input get dedicated scanners, and every operator, punctuation mark and keyword
 * gets a TextScanner. The second argument of text is a regular expression fragment naming what may
 * not follow. This lets a shorter operator give way to a longer one that starts the same way.
 */
package org.rallalin.source.scanner;

/**
 * Makes the delegate of each token kind. Operators and keywords share TextScanner: an operator is
 * not taken from the start of a longer operator, and a keyword only as a whole word.
 */
public class ScannerDelegateFactory {

	/**
	 * What may not follow a keyword: any character that would continue the word.
	 */
	private static final String WORD_CHARACTER = "[\\p{L}\\p{N}_]";

	public ScannerDelegate getIdentifierScanner() {
		return new IdentifierScanner();
	}

	public ScannerDelegate getIntegerScanner() {
		return new IntegerScanner();
	}

	public ScannerDelegate getDoubleScanner() {
		return new DoubleScanner();
	}

	public ScannerDelegate getAddScanner() {
		return text("+");
	}

	/**
	 * The minus is refused before a greater-than sign, so "->" is left whole for the arrow
	 * delegate; the negation sign follows the same rule.
	 */
	public ScannerDelegate getSubtractScanner() {
		return text("-", ">");
	}

	public ScannerDelegate getMultiplyScanner() {
		return text("*");
	}

	public ScannerDelegate getDivideScanner() {
		return text("/");
	}

	public ScannerDelegate getModuloScanner() {
		return text("%");
	}

	/**
	 * Shares its text with the add delegate; the token gets whichever kind the caller passes to
	 * require.
	 */
	public ScannerDelegate getPositiveScanner() {
		return text("+");
	}

	public ScannerDelegate getNegativeScanner() {
		return text("-", ">");
	}

	public ScannerDelegate getShiftLeftScanner() {
		return text("<<");
	}

	public ScannerDelegate getShiftRightScanner() {
		return text(">>>");
	}

	/**
	 * Refused before a third greater-than sign, so ">>>" is read whole by the unsigned shift
	 * delegate.
	 */
	public ScannerDelegate getSignedShiftRightScanner() {
		return text(">>", ">");
	}

	public ScannerDelegate getAccessorScanner() {
		return text(".");
	}

	public ScannerDelegate getCoalesceScanner() {
		return text("??");
	}

	/**
	 * A single ampersand is refused before another, leaving "&&" to logical and.
	 */
	public ScannerDelegate getBitwiseAndScanner() {
		return text("&", "&");
	}

	public ScannerDelegate getBitwiseOrScanner() {
		// Because the exclusion is a regex fragment, the bar is escaped here, as are "]" and "?"
		// below; a bar followed by a bar is left to logical or.
		return text("|", "\\|");
	}

	public ScannerDelegate getBitwiseXorScanner() {
		return text("^");
	}

	public ScannerDelegate getLogicalAndScanner() {
		return text("&&");
	}

	public ScannerDelegate getLogicalOrScanner() {
		return text("||");
	}

	public ScannerDelegate getLogicalNotScanner() {
		return text("!", "=");
	}

	/**
	 * Refused before "=" or ">", so ">=" and ">>" reach their own delegates; in "a > b" a space
	 * follows and the match succeeds.
	 */
	public ScannerDelegate getGreaterThanScanner() {
		return text(">", "[=>]");
	}

	public ScannerDelegate getLessThanScanner() {
		return text("<", "[=<]");
	}

	public ScannerDelegate getGreaterThanEqualsScanner() {
		return text(">=");
	}

	public ScannerDelegate getLessThanEqualsScanner() {
		return text("<=");
	}

	public ScannerDelegate getEqualsScanner() {
		return text("==");
	}

	public ScannerDelegate getNotEqualsScanner() {
		return text("!=");
	}

	/**
	 * Refused before a second equals sign, so "==" is read as equality rather than two
	 * assignments.
	 */
	public ScannerDelegate getAssignScanner() {
		return text("=", "=");
	}

	public ScannerDelegate getBitwiseNotScanner() {
		return text("~");
	}

	public ScannerDelegate getGroupOpenScanner() {
		return text("(");
	}

	public ScannerDelegate getGroupCloseScanner() {
		return text(")");
	}

	/**
	 * A bracket directly followed by a closing bracket is left to the indexer operator "[]".
	 */
	public ScannerDelegate getIndexerOpenScanner() {
		return text("[", "\\]");
	}

	public ScannerDelegate getIndexerCloseScanner() {
		return text("]");
	}

	/**
	 * Refused before a second question mark, leaving "??" to the coalesce delegate.
	 */
	public ScannerDelegate getTernaryTrueScanner() {
		return text("?", "\\?");
	}

	public ScannerDelegate getTernaryFalseScanner() {
		return text(":");
	}

	public ScannerDelegate getBooleanScanner() {
		return new BooleanScanner();
	}

	public ScannerDelegate getStringScanner() {
		return new StringScanner();
	}

	public ScannerDelegate getNullScanner() {
		return keyword("Nothing");
	}

	public ScannerDelegate getCharacterScanner() {
		return new CharacterScanner();
	}

	public ScannerDelegate getTerminatorScanner() {
		return text(";");
	}

	public ScannerDelegate getBlockOpenScanner() {
		return text("{");
	}

	public ScannerDelegate getBlockCloseScanner() {
		return text("}");
	}

	public ScannerDelegate getEndOfInputScanner() {
		return new EndOfInputScanner();
	}

	public ScannerDelegate getArrowScanner() {
		return text("->");
	}

	public ScannerDelegate getKeywordObjectScanner() {
		return keyword("object");
	}

	public ScannerDelegate getKeywordPositiveScanner() {
		return keyword("positive");
	}

	public ScannerDelegate getKeywordNegativeScanner() {
		return keyword("negative");
	}

	public ScannerDelegate getIndexerOperatorScanner() {
		return text("[]");
	}

	public ScannerDelegate getSeparatorScanner() {
		return text(",");
	}

	public ScannerDelegate getKeywordIfScanner() {
		return keyword("if");
	}

	public ScannerDelegate getApplyScanner() {
		return text("$");
	}

	public ScannerDelegate getKeywordModuleScanner() {
		return keyword("module");
	}

	public ScannerDelegate getKeywordImportScanner() {
		return keyword("import");
	}

	public ScannerDelegate getWildcardScanner() {
		return text("*");
	}

	public ScannerDelegate getKeywordFromScanner() {
		return keyword("from");
	}

	public ScannerDelegate getKeywordAsScanner() {
		return keyword("as");
	}

	public ScannerDelegate getKeywordJavaScanner() {
		return keyword("java");
	}

	/**
	 * Keywords exclude WORD_CHARACTER, so "if" is taken in "if (" but not from the start of the
	 * identifier "iffy".
	 */
	private static ScannerDelegate keyword(String text) {
		return new TextScanner(text, WORD_CHARACTER);
	}

	private static ScannerDelegate text(String text) {
		return new TextScanner(text, null);
	}

	private static ScannerDelegate text(String text, String excluded) {
		return new TextScanner(text, excluded);
	}
}
