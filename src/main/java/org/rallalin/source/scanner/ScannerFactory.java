/*
 * Builds scanners that read tokens from an InputReader by handing each terminal NodeKind to a
 * matching ScannerDelegate. The delegate map is built once, inside the nested holder class, and
 * every DelegatingScanner created afterwards receives that same map and the same delegate objects.
 * Because delegates are shared, a delegate that kept per-input state would carry it from one
 * scanner to the next. The map cannot be changed after construction, so a new terminal kind only
 * gets a delegate if an entry is added to the static block below.
 */
package org.rallalin.source.scanner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.rallalin.source.syntax.NodeKind;

/**
 * Has no fields; any instance returns scanners over the one static delegate map.
 */
public class ScannerFactory {

    /**
     * Returns a new DelegatingScanner on every call. Reading Holder.delegates makes the JVM
     * initialise Holder, so the map is built under the class-initialisation lock and is seen fully
     * built by every thread without further synchronisation.
     */
    public Scanner getScanner(InputReader inputReader) {
        return new DelegatingScanner(inputReader, Holder.delegates);
    }

    // Lazily builds the shared, read-only delegate map on first use
    private static final class Holder {

        /**
         * Keyed by NodeKind, with one entry for each terminal constant of NodeKind except
         * UNDEFINED and ANYTHING, and none for non-terminal kinds, so Map.get returns null for
         * those kinds.
         */
        private static final Map<NodeKind, ScannerDelegate> delegates;

        static {
            // The delegate factory is needed only while the map is filled; only the delegates it
            // returns are kept.
            ScannerDelegateFactory factory = new ScannerDelegateFactory();
            // A plain HashMap is filled first, and a repeated key would silently replace the
            // earlier delegate, so each kind must appear in only one put below.
            Map<NodeKind, ScannerDelegate> map = new HashMap<>();
            map.put(NodeKind.IDENTIFIER, factory.getIdentifierScanner());
            map.put(NodeKind.INTEGER, factory.getIntegerScanner());
            map.put(NodeKind.DOUBLE, factory.getDoubleScanner());
            map.put(NodeKind.ADD, factory.getAddScanner());
            map.put(NodeKind.SUBTRACT, factory.getSubtractScanner());
            map.put(NodeKind.MULTIPLY, factory.getMultiplyScanner());
            map.put(NodeKind.DIVIDE, factory.getDivideScanner());
            map.put(NodeKind.MODULO, factory.getModuloScanner());
            map.put(NodeKind.POSITIVE, factory.getPositiveScanner());
            map.put(NodeKind.NEGATIVE, factory.getNegativeScanner());
            map.put(NodeKind.SHIFT_LEFT, factory.getShiftLeftScanner());
            map.put(NodeKind.SHIFT_RIGHT, factory.getShiftRightScanner());
            map.put(NodeKind.SIGNED_SHIFT_RIGHT, factory.getSignedShiftRightScanner());

            map.put(NodeKind.ACCESSOR, factory.getAccessorScanner());
            map.put(NodeKind.COALESCE, factory.getCoalesceScanner());
            map.put(NodeKind.BITWISE_AND, factory.getBitwiseAndScanner());
            map.put(NodeKind.BITWISE_OR, factory.getBitwiseOrScanner());
            map.put(NodeKind.BITWISE_XOR, factory.getBitwiseXorScanner());
            map.put(NodeKind.LOGICAL_AND, factory.getLogicalAndScanner());
            map.put(NodeKind.LOGICAL_OR, factory.getLogicalOrScanner());
            map.put(NodeKind.LOGICAL_NOT, factory.getLogicalNotScanner());
            map.put(NodeKind.GREATER_THAN, factory.getGreaterThanScanner());
            map.put(NodeKind.LESS_THAN, factory.getLessThanScanner());
            map.put(NodeKind.GREATER_THAN_EQUALS, factory.getGreaterThanEqualsScanner());
            map.put(NodeKind.LESS_THAN_EQUALS, factory.getLessThanEqualsScanner());
            map.put(NodeKind.EQUALS, factory.getEqualsScanner());
            map.put(NodeKind.NOT_EQUALS, factory.getNotEqualsScanner());
            map.put(NodeKind.ASSIGN, factory.getAssignScanner());
            map.put(NodeKind.BITWISE_NOT, factory.getBitwiseNotScanner());
            map.put(NodeKind.GROUP_OPEN, factory.getGroupOpenScanner());
            map.put(NodeKind.GROUP_CLOSE, factory.getGroupCloseScanner());
            map.put(NodeKind.INDEXER_OPEN, factory.getIndexerOpenScanner());
            map.put(NodeKind.INDEXER_CLOSE, factory.getIndexerCloseScanner());
            map.put(NodeKind.TERNARY_TRUE, factory.getTernaryTrueScanner());
            map.put(NodeKind.TERNARY_FALSE, factory.getTernaryFalseScanner());

            map.put(NodeKind.BOOLEAN, factory.getBooleanScanner());
            map.put(NodeKind.STRING, factory.getStringScanner());
            map.put(NodeKind.NOTHING, factory.getNullScanner());
            map.put(NodeKind.CHARACTER, factory.getCharacterScanner());
            map.put(NodeKind.TERMINATOR, factory.getTerminatorScanner());
            map.put(NodeKind.BLOCK_OPEN, factory.getBlockOpenScanner());
            map.put(NodeKind.BLOCK_CLOSE, factory.getBlockCloseScanner());
            map.put(NodeKind.END_OF_INPUT, factory.getEndOfInputScanner());
            map.put(NodeKind.ARROW, factory.getArrowScanner());

            map.put(NodeKind.KEYWORD_OBJECT, factory.getKeywordObjectScanner());
            map.put(NodeKind.KEYWORD_POSITIVE, factory.getKeywordPositiveScanner());
            map.put(NodeKind.KEYWORD_NEGATIVE, factory.getKeywordNegativeScanner());

            map.put(NodeKind.INDEXER_OPERATOR, factory.getIndexerOperatorScanner());
            map.put(NodeKind.SEPARATOR, factory.getSeparatorScanner());

            map.put(NodeKind.KEYWORD_IF, factory.getKeywordIfScanner());
            map.put(NodeKind.APPLY, factory.getApplyScanner());

            map.put(NodeKind.KEYWORD_MODULE, factory.getKeywordModuleScanner());
            map.put(NodeKind.KEYWORD_IMPORT, factory.getKeywordImportScanner());
            map.put(NodeKind.WILDCARD, factory.getWildcardScanner());
            map.put(NodeKind.KEYWORD_FROM, factory.getKeywordFromScanner());
            map.put(NodeKind.KEYWORD_AS, factory.getKeywordAsScanner());
            map.put(NodeKind.KEYWORD_JAVA, factory.getKeywordJavaScanner());

            // Copying into a ConcurrentHashMap throws NullPointerException if any factory method
            // returned a null delegate; that fails class initialisation with
            // ExceptionInInitializerError, and later getScanner calls then fail with
            // NoClassDefFoundError. The unmodifiable wrapper makes put or remove on the shared map
            // throw UnsupportedOperationException.
            delegates = Collections.unmodifiableMap(new ConcurrentHashMap<>(map));
        }
    }
}
