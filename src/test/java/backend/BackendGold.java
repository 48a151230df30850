package backend;

/** Test access to the gold the backend stand-in holds for the user. */
public final class BackendGold {

    private BackendGold() {
    }

    public static int of(BackendServer server) {
        // Reads under the state's monitor, so it does not interleave with other code synchronized
        // on the same object.
        synchronized (server.state) {
            return server.state.gold;
        }
    }
}
