/*
 * Immutable pair of a success flag and a byte array; the same array reference is exposed through
 * both the public field and getData.
 */
package unnamed;

public final class BinaryPayload2 {

    public final boolean success;

    public final byte[] data;

    public BinaryPayload2(final boolean success, final byte[] data) {
        super();
        this.success = success;
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    public boolean isSuccess() {
        return this.success;
    }

}
