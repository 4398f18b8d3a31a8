// Stand-in for Guava's array-backed immutable list (R8-renamed).
package k6;

/**
 * Copies the given array, then answers get and size from that copy.
 */
public final class Q_2<E> extends w_2<E> {
    public static final Q_2<Object> e = new Q_2<>(new Object[0]);
    private final Object[] items;

    public Q_2(Object[] items) {
        this.items = items.clone();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
