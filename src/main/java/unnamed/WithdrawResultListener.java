package unnamed;

/** Told the choice a popup ended with, as a code the popup defines. */
public interface WithdrawResultListener {
    /**
     * What the code means is defined by the popup that calls this.
     */
    void onResult(int result);
}
