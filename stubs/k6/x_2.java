// Stand-in for Guava's list multimap (R8-renamed): each key's values, keys in the order first put.
package k6;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class x_2<K, V> {
    private final Map<K, List<V>> values = new LinkedHashMap<>();

    public void put(K key, V value) {
        values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    /** The keys. */
    public Q_2<K> d() {
        return new Q_2<>(values.keySet().toArray());
    }

    /** The key's values; none when it has none. */
    public Q_2<V> e(K key) {
        List<V> list = values.get(key);
        return new Q_2<>(list == null ? new Object[0] : list.toArray());
    }
}
