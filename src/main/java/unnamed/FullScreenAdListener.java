package unnamed;

/** Told how a full-screen ad went; each listener overrides the steps it cares about. */
public interface FullScreenAdListener {
    /**
     * The defaults let Java listeners implement only some steps, without empty bodies.
     */
    default void onAdShow() {
    }

    default void onAdFinish() {
    }

    default void onAdClose() {
    }

    default void onAdFail() {
    }
}
