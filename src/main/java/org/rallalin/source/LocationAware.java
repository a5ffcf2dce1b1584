package org.rallalin.source;

/**
 * LocationAware defines a generic interface for objects that are location-aware.
 */
public interface LocationAware {
	
	/**
	 * Implementations report the span of source text they came from.
	 */
	LocationRange getRange();
}
