/*
 * Null-tolerant emptiness checks for maps, where a null map counts as empty.
 */
package unnamed;

import java.util.Map;

public class MapUtils {

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotNullOrEmpty(Map<?, ?> map) {
        return !isNullOrEmpty(map);
    }

}
