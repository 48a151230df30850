/*
 * Holds version, kind and payload bytes; subclasses define what execute does.
 */
package unnamed;

public abstract class BinaryPayload {
    public byte version;
    public byte[] payload;
    public byte kind;

    public abstract void execute() throws Exception;
}
