package ca.da.ca;

/**
 * Implementing this adds no obligations; the type alone is what other code can check.
 */
public interface SessionMarker {
    // No methods; this is just a tag.
}
