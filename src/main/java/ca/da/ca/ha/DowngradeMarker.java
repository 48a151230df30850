package ca.da.ca.ha;

/**
 * Implementing this adds no obligations; the type alone is what other code can check.
 */
public interface DowngradeMarker {
    // no methods, tag-only
}
