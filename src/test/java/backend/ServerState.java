package backend;

import java.lang.reflect.Field;

/** Test access to a field of the state the backend stand-in keeps, by its name. */
public final class ServerState {

    private ServerState() {
    }

    public static Object get(BackendServer server, String name) throws ReflectiveOperationException {
        // Holds the state's monitor, as BackendGold does, so the reflective access does not
        // interleave with other code locked on the state.
        synchronized (server.state) {
            return field(name).get(server.state);
        }
    }

    public static void set(BackendServer server, String name, Object value) throws ReflectiveOperationException {
        synchronized (server.state) {
            field(name).set(server.state, value);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        // Only fields declared on BackendState itself are found. An unknown name throws
        // NoSuchFieldException.
        Field field = BackendState.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
