package ca.da.ca;

/**
 * Implementing this adds no methods, so any class can carry it freely.
 */
public interface ClientMarker {
    // Empty interface
}
