package backend;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Test access to the answers of the backend stand-in: one route's answer changed, for that server only. */
public final class RouteAnswers {

    private RouteAnswers() {
    }

    /** From now on path does what it did and answers what it did, with key set to value in its data. */
    @SuppressWarnings("unchecked")
    public static void set(BackendServer server, String path, String key, Object value) throws ReflectiveOperationException {
        Field field = BackendServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Function<Map<String, String>, Object> before = ((Map<String, Function<Map<String, String>, Object>>) field.get(server)).get(path);
        server.route(path, params -> {
            Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) before.apply(params));
            data.put(key, value);
            return data;
        });
    }
}
