package org.rallalin.source.translator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the name of the module from the segments of its dotted name; {@code module a.b} gives
 * {@code a/b}.
 */
public class ModuleBuilder {

    private final List<String> segments = new ArrayList<>();
    private String identifier;

    public void appendModule(String segment) {
        segments.add(segment);
    }

    /**
     * Declares the module under the segments appended so far.
     */
    public void acceptModule() {
        // Each call replaces the identifier, and clearing the segments lets a later module name
        // start afresh.
        identifier = String.join("/", segments);
        segments.clear();
    }

    public boolean isDeclared() {
        // Stays false until acceptModule runs; after that it is true, even where no segment was
        // appended.
        return identifier != null;
    }

    public String getIdentifier() {
        return identifier;
    }
}
