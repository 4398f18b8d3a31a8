/*
 * Returns the element at index size minus one; an empty list asks for index -1 and throws.
 */
package app.analytics;

import java.util.List;

/**
 * Small reads on collections.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object getLast(List<?> list) {
        return list.get(list.size() - 1);
    }
}
