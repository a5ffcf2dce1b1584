/*
 * Resolves symbols lazily against a shared Registry. A lookup of a slash-qualified name that is
 * not yet registered loads the module named before its last slash. Loading reads that module's
 * ".ag" resource through the class loader, compiles it with this repository as context, and adds
 * the results to the registry. loadModule(Symbol) then gathers a module's direct members under
 * their short names into a ModuleExpression.
 */
package org.rallalin.runtime;

import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.rallalin.SterlingException;
import org.rallalin.runtime.exception.LoadModuleException;
import org.rallalin.runtime.exception.UndefinedModuleException;
import org.rallalin.runtime.expression.DeclaredExpression;
import org.rallalin.runtime.expression.Expression;
import org.rallalin.runtime.expression.ExpressionFactory;
import org.rallalin.runtime.expression.ModuleExpression;
import org.rallalin.runtime.expression.Repository;
import org.rallalin.runtime.expression.Symbol;
import org.rallalin.source.scanner.InputReader;

public class ClasspathRepository implements Repository, GlobalModule {

    private final ClassLoader classLoader;
    private final Compiler compiler;
    private final Registry registry;
    /**
     * Module names whose load has begun. Entries are never removed, so a module whose resource is
     * missing or fails to compile is not tried again. Later lookups in it get the registry's
     * undefined-reference error.
     */
    private final Set<String> modules;

    public ClasspathRepository(ClassLoader classLoader, Compiler compiler, Registry registry) {
        this.classLoader = classLoader;
        this.compiler = compiler;
        this.registry = registry;
        this.modules = new HashSet<>();
    }

    /**
     * Goes straight to the registry without loading any module; a name already present makes the
     * registry throw RedefinedReferenceException.
     */
    public void add(DeclaredExpression declaration) throws SterlingException {
        registry.add(declaration);
    }

    @Override
    public boolean isDefined(Symbol symbol) {
        // A missing resource, compile error or redefinition during loading is reported as false
        // rather than thrown.
        try {
            load(symbol);
            return registry.isDefined(symbol);
        } catch (SterlingException exception) {
            return false;
        }
    }

    @Override
    public Expression get(Symbol symbol) throws SterlingException {
        // Loading first lets get("a/b/c") succeed on first use even though nothing named "a/b/c"
        // was registered beforehand.
        load(symbol);
        return registry.get(symbol);
    }

    @Override
    public Expression get(String identifier) throws SterlingException {
        return get(ExpressionFactory.symbol(identifier));
    }

    @Override
    public Set<DeclaredExpression> getAll() {
        return registry.getAll();
    }

    @Override
    public Expression load(String identifier) throws SterlingException {
        return get(identifier);
    }

    @Override
    public ModuleExpression loadModule(Symbol module) throws SterlingException {
        // Loads the module the symbol itself names, not its parent: for "a/b", "a/b.ag" is read,
        // "a/b/x" becomes member "x", and "a/b/c/y" is skipped.
        loadModule(module.getValue());
        // Only the module's own declarations, keyed by the name after the module's prefix; those of
        // its sub-modules hold a further slash and are left for ModuleExpression to load.
        String prefix = module.getValue() + '/';
        Set<DeclaredExpression> members = new HashSet<>();
        for (DeclaredExpression declaration : registry.getAll()) {
            String name = declaration.getSymbol().getValue();
            if (name.startsWith(prefix) && name.indexOf('/', prefix.length()) < 0) {
                members.add(ExpressionFactory.declaration(name.substring(prefix.length()),
                    declaration.getExpression()));
            }
        }
        return new ModuleExpression(module, this, members);
    }

    private void load(Symbol symbol) throws SterlingException {
        // Only a symbol not yet registered, and named within a module, triggers a load; once the
        // module is loaded, or for a name with no slash, an undefined symbol falls through to the
        // registry's own error.
        if (!registry.isDefined(symbol) && symbol.getValue().indexOf('/') >= 0) {
            loadModule(getModuleName(symbol));
        }
    }

    private String getModuleName(Symbol symbol) {
        String identifier = symbol.getValue();
        // Everything before the last slash names the module, so "a/b/c" loads "a/b".
        return identifier.substring(0, identifier.lastIndexOf('/'));
    }

    private void loadModule(String moduleName) throws SterlingException {
        // The name is recorded before compiling, so a compile that looks up symbols of this same
        // module does not start a second load of it.
        if (!modules.contains(moduleName)) {
            modules.add(moduleName);
            try (InputReader reader = readSource(moduleName)) {
                // addAll throws on a name already registered, such as one added earlier through
                // add, leaving the declarations before it registered.
                registry.addAll(compiler.compile(reader, this));
            } catch (IOException exception) {
                // Only I/O failures, including one from closing the reader, are wrapped;
                // SterlingExceptions from readSource or the compiler pass through unchanged.
                throw new LoadModuleException(exception);
            }
        }
    }

    private InputReader readSource(String moduleName) throws SterlingException, IOException {
        // The module name is taken as a resource path, so "a/b" looks for "a/b.ag"; the URL text
        // becomes the reader's source name.
        URL url = classLoader.getResource(moduleName + ".ag");
        if (url == null) {
            throw new UndefinedModuleException("Module '" + moduleName + "' not found");
        }
        return new InputReader(url.toString(), url.openStream());
    }
}
