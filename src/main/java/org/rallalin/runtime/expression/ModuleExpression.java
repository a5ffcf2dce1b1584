package org.rallalin.runtime.expression;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.rallalin.SterlingException;
import org.rallalin.runtime.GlobalModule;
import org.rallalin.runtime.exception.UndefinedMemberException;
import org.rallalin.util.StringUtil;

/**
 * <p>ModuleExpression is an Expression implementation that represents a Sterling
 * global module.</p>
 */
public class ModuleExpression extends Expression {

	/**
	 * <p>Map of Symbol keys to DeclaredExpression values that comprise this module.</p>
	 */
	private final Map<Symbol, DeclaredExpression> members;
	
	/**
	 * <p>Set of unqualified names of module members that have already been loaded.</p>
	 */
	private final Set<Symbol> loadedMembers;

	/**
	 * <p>GlobalModule instance used to load sub-module members on demand.</p>
	 */
	private final GlobalModule loader;

	/**
	 * <p>Symbol construct representing the name of this module.</p> 
	 */
	private final Symbol symbol;
	
	/**
	 * <p>Converts a set of DeclaredExpression instances to a map of Symbol keys
	 * to DeclaredExpression values.</p>
	 * @param members Set of DeclaredExpression instances.
	 * @return Map of Symbol keys to DeclaredExpression values.
	 */
	private static Map<Symbol, DeclaredExpression> processMembers(
	    Set<DeclaredExpression> members) {
		
		// Keys come from each declaration's own symbol. If two declarations share a symbol, the
		// one iterated later replaces the earlier, and which is later follows the set's iteration
		// order.
		Map<Symbol, DeclaredExpression> map = new HashMap<>();
		for (DeclaredExpression declaration : members) {
			map.put(declaration.getSymbol(), declaration);
		}
		return map;
	}
	
	/**
	 * <p>Creates a new ModuleExpression instance with the specified name, backing
	 * global module, and module members.</p>
	 * @param symbol Symbol construct representing name of the module.
	 * @param loader Global module used to load sub-modules.
	 * @param members Set of declarations that make up the module.
	 */
	public ModuleExpression(Symbol symbol, GlobalModule loader, 
	    Set<DeclaredExpression> members) {

		this.symbol = symbol;
		this.loader = loader;
		// ConcurrentHashMap, because load() adds members during access. It rejects null keys and
		// values, so a declaration with a null symbol fails here with NullPointerException.
		this.members = new ConcurrentHashMap<>(processMembers(members));
		this.loadedMembers = new CopyOnWriteArraySet<>();
	}
	
	@Override
	public Expression access(Expression member) throws SterlingException {
		
		Symbol symbol = ExpressionConversions.convertSymbol(member);
		// Declared members shadow inherited ones. An undeclared name is first tried on
		// Expression's own members, and is loaded as a sub-module only when that throws
		// UndefinedMemberException.
		if (!isDefined(symbol)) {
			try {
				return super.access(member);
			}
			catch (UndefinedMemberException exception) {
				// After loading, control falls through to read the new member from the map. A
				// sub-module whose load failed before is not loaded again and stays undefined.
				load(symbol);
				if (!isDefined(symbol)) {
					throw exception;
				}
			}
		}
		return members.get(symbol).getExpression();
	}
	
	@Override
	public String toString() {
		return StringUtil.stringify(this, this.symbol);
	}
	
	/**
	 * <p>Returns the full combined name of the given unqualified name with the
	 * module's name.</p>
	 * @param subModule Unqualified name of a sub-module.
	 * @return Full combined name of the given unqualified name with the module's 
	 * name.
	 */
	private Symbol getModuleName(Symbol subModule) {
		// Module "a" with sub-module "b" gives "a/b".
		return ExpressionFactory.symbol(this.symbol.getValue() + '/' 
			+ subModule.getValue());
	}
	
	/**
	 * <p>Returns true if the module has a member with the specified unqualified 
	 * name.</p>
	 * @param symbol Unqualified name of module member.
	 * @return True if the module has a member with the specified unqualified 
	 * name.
	 */
	private boolean isDefined(Symbol symbol) {
		return members.containsKey(symbol);
	}
	
	/**
	 * <p>Loads the specified sub-module and registers it as a member, unless it
	 * was already loaded.</p>
	 * @param subModule Unqualified name of a sub-module.
	 * @throws SterlingException The sub-module could not be loaded.
	 */
	private void load(Symbol subModule) throws SterlingException {
		
		// The name is marked before loadModule runs, so a load that throws is not attempted again
		// by this method.
		if (!loadedMembers.contains(subModule)) {
			loadedMembers.add(subModule);
			members.put(subModule, ExpressionFactory.declaration(subModule, 
				loader.loadModule(getModuleName(subModule))));
		}
	}
}
