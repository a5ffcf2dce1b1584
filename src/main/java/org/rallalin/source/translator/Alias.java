/*
 * Immutable pair linking an identifier to the alias it is known by. Both fields are fixed at
 * construction and can only be read afterwards.
 */
package org.rallalin.source.translator;

public class Alias {

    private final String identifier;
    private final String alias;

    public Alias(String identifier, String alias){
        this.identifier = identifier;
        this.alias = alias;
    }

    public String getIdentifier(){
        return identifier;
    }

    public String getAlias(){
        return alias;
    }
}
