// Stand-in for Guava's immutable list (R8-renamed): a list that is not changed once built.
package k6;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class w_2<E> extends AbstractList<E> {
    public static Q_2<Object> u() {
        return Q_2.e;
    }

    public Iterator<E> o_3() {
        return iterator();
    }

    /** Builds a list; c and e both add. */
    public static final class a_2<E> {
        private final List<Object> items = new ArrayList<>();

        public a_2<E> c(E item) {
            // Null is kept here, unlike Guava's builder, which throws.
            items.add(item);
            return this;
        }

        public a_2<E> e(E item) {
            return c(item);
        }

        public Q_2<E> h() {
            return new Q_2<>(items.toArray());
        }
    }
}
