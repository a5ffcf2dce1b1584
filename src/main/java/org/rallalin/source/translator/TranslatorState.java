package org.rallalin.source.translator;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.rallalin.SterlingException;
import org.rallalin.runtime.GlobalModule;
import org.rallalin.runtime.expression.DeclaredExpression;
import org.rallalin.runtime.expression.Expression;
import org.rallalin.runtime.expression.ExpressionFactory;
import org.rallalin.runtime.expression.Variable;
import org.rallalin.source.syntax.SourceNode;

/**
 * {@code Translator} state machine.
 */
public class TranslatorState {

    private final GlobalModule globalModule;
    private final ModuleBuilder module;
    private final Set<DeclaredExpression> declarations;

    private final Deque<Expression> expressions;
    private final Deque<Scope> scopes;
    private final Deque<SourceNode> trees;

    private final AliasBuilder importBuilder;
    private final Map<String, String> imports;
    private final Deque<ObjectBuilder> objects;

    /**
     * Construct a new {@code TranslatorState} object with a single initial {@code Scope}.
     *
     * @param globalModule The {@code GlobalModule}.
     */
    public TranslatorState(final GlobalModule globalModule) {
        this.globalModule = globalModule;
        this.module = new ModuleBuilder();
        this.declarations = new HashSet<>();
        this.expressions = new ArrayDeque<>();
        this.scopes = new ArrayDeque<>();
        this.trees = new ArrayDeque<>();
        this.importBuilder = new AliasBuilder();
        this.imports = new HashMap<>();
        this.objects = new ArrayDeque<>();
        // The root scope is pushed here so scope() never returns null before the first enterScope;
        // a leaveScope without a matching enterScope removes it and later lookups fail.
        this.scopes.push(new Scope());
    }

    /**
     * Accept the {@code Alias} instances.
     * <p>
     *     <b>Action</b> Map each alias to its identifier in {@code #imports}
     * </p>
     */
    public void acceptImports() {
        // Aliases are keyed by their alias text, so a later import reusing an alias replaces the
        // earlier identifier.
        for (Alias alias : this.importBuilder.acceptImports()) {
            imports.put(alias.getAlias(), alias.getIdentifier());
        }
    }

    /**
     * Accept the {@code Module} state values.
     *
     * @see ModuleBuilder#acceptModule()
     */
    public void acceptModule() {
        this.module.acceptModule();
    }

    /**
     * Accept the object currently being built.
     * <p>
     *     <b>Action</b> Pop Latest {@code ObjectBuilder}
     * </p>
     *
     * @see ObjectBuilder#toObject()
     * @return The created object {@code Expression}.
     */
    public Expression acceptObject() {
        // Pops rather than peeks, so each beginObject must be matched by exactly one acceptObject;
        // calling it with no object open throws NoSuchElementException from the deque.
        return this.objects.pop().toObject();
    }

    /**
     * Add an import to the current {@code AliasBuilder}.
     *
     * @param importName The import name.
     */
    public void addImport(final String importName) {
        this.importBuilder.addImport(importName);
    }

    /**
     * Mutate the current {@code AliasBuilder} instance.
     * <p>
     *     <b>Action</b> Append to the Current Import Source
     * </p>
     *
     * @param from The text to append.
     */
    public void appendFrom(final String from) {
        this.importBuilder.appendFrom(from);
    }

    /**
     * Mutate the current {@code ModuleBuilder} instance.
     * <p>
     *     <b>Mutate</b> Module Name
     *     <b>Action</b> Append to Current Incomplete Module Name
     * </p>
     *
     * @param name The text to append.
     */
    public void appendModule(final String name) {
        this.module.appendModule(name);
    }

    /**
     * Start creating a new object.
     * <p>
     *     <b>Action</b> Push New {@code ObjectBuilder}
     * </p>
     */
    public void beginObject() {
        this.objects.push(new ObjectBuilder());
    }

    /**
     * Declare a new {@code DeclaredExpression}.
     * <p>
     *     <b>Add</b> {@code DeclaredExpression}
     *     <b>Action</b> Put {@code DeclaredExpression} in {@code #declarations}
     * </p>
     *
     * @see ExpressionFactory#declaration(String, Expression)
     * @param name       The expression name.
     * @param expression The {@code Expression} instance.
     * @throws SterlingException If the declaration cannot be created.
     */
    public void declare(final String name, final Expression expression) throws SterlingException {
        // Stored under the qualified name that references to it use; the set drops a declaration
        // only if DeclaredExpression equality says it matches one already held.
        this.declarations.add(ExpressionFactory.declaration(qualifyDeclaration(name), expression));
    }

    /**
     * Declare a member in the object currently being built.
     *
     * @param identifier The identifier.
     * @param expression The {@code Expression} value.
     */
    public void declareMember(final String identifier, final Expression expression) {
        // Applies to the innermost open object only; with none open, peek returns null and this
        // throws NullPointerException.
        this.objects.peek().declareMember(identifier, expression);
    }

    /**
     * Define a {@code Variable} instance in the current {@code Scope}.
     * <p>
     *     <b>Add</b> Scoped {@code Variable}
     * </p>
     *
     * @param variable The {@code Variable}.
     * @return The passed in {@code Variable} instance.
     */
    public Variable define(final Variable variable) {
        // Defines into the innermost scope only, so the variable disappears when that scope is
        // left.
        return this.scope().define(variable);
    }

    /**
     * Enter a new variable scope state.
     * <p>
     *     <b>Create</b> Variable Scope
     *     <b>Action</b> Push New Scope
     * </p>
     */
    public void enterScope() {
        this.scopes.push(new Scope());
    }

    /**
     * Fetch the {@code DeclaredExpression} instances in this state.
     * <p>
     *     <b>Create</b> New {@code DeclaredExpression} Set
     *     <b>Action</b> Return Created Set
     * </p>
     *
     * @return Set of {@code DeclaredExpression} instances.
     */
    public Set<DeclaredExpression> getDeclarations() {
        // Returns a copy so callers cannot add to or remove from this state's declarations.
        return new HashSet<>(this.declarations);
    }

    /**
     * Leave and removes the most recent {@code Scope} instance.
     * <p>
     *     <b>Destroy</b> {@code Scope}
     *     <b>Action</b> Pop Latest {@code Scope}
     * </p>
     */
    public void leaveScope() {
        // Must pair with enterScope; popping the root scope leaves scope() returning null.
        this.scopes.pop();
    }

    /**
     * Retrieve the next {@code Expression} instance.
     * <p>
     *     <b>Action</b> Pop Latest {@code Expression}
     * </p>
     *
     * @return The popped {@code Expression} value.
     */
    public Expression popExpression() {
        // Expressions are last in, first out; popping an empty stack throws
        // NoSuchElementException.
        return this.expressions.pop();
    }

    /**
     * Pop the {@code SourceNode} tree.
     * <p>
     *     <b>Action</b> Pop Latest {@code SourceNode}
     * </p>
     *
     * @return Pop the latest {@code SourceNode} value.
     */
    public SourceNode popSource() {
        return this.trees.pop();
    }

    public void pushExpression(final Expression expression) {
        this.expressions.push(expression);
    }

    /**
     * Push a {@code SourceNode} value.
     * <p>
     *     <b>Action</b> Push Latest {@code SourceNode}
     * </p>
     *
     * @param source The {@code SourceNode} instance.
     */
    public void pushSource(final SourceNode source) {
        this.trees.push(source);
    }

    /**
     * Attempt to reference a variable.
     * <p>
     *     <b>Check</b> Search Each {@code Scope}, otherwise reference the qualified identifier
     * </p>
     *
     * @param variable The variable name.
     * @return The referenced {@code Expression} instance.
     */
    public Expression reference(final String variable) {
        // Scopes are searched from the innermost out, so a parameter of an enclosing function is
        // found in a nested one; a name defined in none of them falls through to a module reference.
        for (Scope scope : this.scopes) {
            if (scope.has(variable)) {
                return scope.get(variable);
            }
        }
        // Unresolved names become references into the global module, qualified by imports first
        // and then by this module's name.
        return ExpressionFactory.reference(qualifyIdentifier(variable), this.globalModule);
    }

    /**
     * Mutate the current {@code AliasBuilder} instance.
     * <p>
     *     <b>Mutate</b> {@code Alias} Name
     * </p>
     *
     * @param alias The alias to set.
     */
    public void setAlias(final String alias) {
        this.importBuilder.setAlias(alias);
    }

    /**
     * Fetch the current {@code Scope} instance.
     *
     * @return The current {@code Scope} state.
     */
    private Scope scope() {
        // Returns null if every scope has been popped.
        return this.scopes.peek();
    }

    /**
     * Qualify an identifier defined in this source. To make it uniquely referable.
     * <p>
     *     <b>Qualify</b> Unique {@code Variable} Name
     *     <b>Create</b> "moduleName"/"variableName"
     * </p>
     *
     * @param identifier The {@code Variable}'s name instance.
     * @return The qualified {@code Variable} name.
     */
    private String qualifyDeclaration(final String identifier) {
        // Before a module name is declared, identifiers stay bare; afterwards "x" in module "a"
        // becomes "a/x".
        if (this.module.isDeclared()) {
            return this.module.getIdentifier() + "/" + identifier;
        }
        return identifier;
    }

    /**
     * Qualify an identifier used in this source. To make it uniquely referable.
     * <p>
     *     <b>Check</b> Imported aliases first, then the module's declarations
     * </p>
     *
     * @param identifier The {@code Variable} name.
     * @return The qualified {@code Variable}'s name.
     */
    private String qualifyIdentifier(final String identifier) {
        // An import alias takes precedence over a local module declaration of the same name, and
        // its identifier is used as is without module qualification.
        if (this.imports.containsKey(identifier)) {
            return this.imports.get(identifier);
        }
        return qualifyDeclaration(identifier);
    }

    /**
     * Class {@code Scope} stores the local variables of a particular state.
     */
    private static final class Scope {

        private final Map<String, Variable> variables;

        /**
         * Construct a new {@code Scope} object.
         */
        public Scope() {
            this.variables = new HashMap<>();
        }

        /**
         * Define a new {@code Variable} instance.
         * <p>
         *     <b>Action</b> Add {@code Variable}
         * </p>
         *
         * @param variable The {@code Variable} to define.
         * @return The {@code Variable} instance.
         */
        public Variable define(final Variable variable) {
            // A second define with the same identifier replaces the first in this scope.
            this.variables.put(variable.getIdentifier(), variable);
            return variable;
        }

        /**
         * Fetch the given {@code Variable}.
         * <p>
         *     <b>Action</b> Fetch from {@code Map}
         * </p>
         *
         * @param variable The {@code Variable}'s name.
         * @return The {@code Variable} with that name; null if absent.
         */
        public Expression get(final String variable) {
            return this.variables.get(variable);
        }

        /**
         * Check if the given {@code Variable} is present in this {@code Scope}.
         *
         * @param variable The {@code Variable}'s name.
         * @return True if the {@code Variable}'s name is present.
         */
        public boolean has(final String variable) {
            return this.variables.containsKey(variable);
        }

    }

}
