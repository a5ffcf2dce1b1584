package org.rallalin.source.translator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the aliases of one import statement: the module path appended segment by segment, then
 * the imported names, each with its alias or, without one, its own name.
 */
public class AliasBuilder {

    private final List<String> from = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<String> aliases = new ArrayList<>();

    public void appendFrom(String segment) {
        from.add(segment);
    }

    public void addImport(String name) {
        names.add(name);
        // The alias is the name itself until setAlias replaces it.
        aliases.add(name);
    }

    /**
     * Names the import added last.
     */
    public void setAlias(String alias) {
        // Needs an addImport since the last acceptImports; with no names the index is -1 and set
        // throws.
        aliases.set(aliases.size() - 1, alias);
    }

    /**
     * Returns the aliases made since the last call, {@code a/b/c} as {@code d} for
     * {@code import a.b.c as d}, and starts afresh.
     */
    public List<Alias> acceptImports() {
        // For instance, from segments a and b with names c and d, this gives the paths a/b/c and
        // a/b/d.
        String module = String.join("/", from);
        List<Alias> accepted = new ArrayList<>();
        for (int i = 0; i < names.size(); ++i) {
            accepted.add(new Alias(module + "/" + names.get(i), aliases.get(i)));
        }
        // Clearing all three lists lets one builder serve each import statement in turn.
        from.clear();
        names.clear();
        aliases.clear();
        return accepted;
    }
}
