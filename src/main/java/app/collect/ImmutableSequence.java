package app.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list that cannot be changed once made.
 */
public abstract class ImmutableSequence extends AbstractList<Object> {
    @Override
    public Cursor iterator() {
        // Wraps the list's iterator in a Cursor, whose remove is the Iterator default and throws
        // UnsupportedOperationException.
        return new Cursor(super.iterator());
    }

    /** Gathers items, in order, into a sequence. */
    public static final class Builder<E> {
        private final List<E> items = new ArrayList<>();

        public Builder<E> add(E item) {
            items.add(item);
            return this;
        }

        public ImmutableSequence build() {
            // toArray copies, so adding to this builder after build leaves the built sequence
            // unchanged.
            return new ArraySequence(items.toArray());
        }
    }

    /**
     * An iterator that cannot remove what it has passed.
     */
    public static final class Cursor implements Iterator<Object> {
        private final Iterator<?> items;

        Cursor(Iterator<?> items) {
            this.items = items;
        }

        @Override
        public boolean hasNext() {
            return items.hasNext();
        }

        @Override
        public Object next() {
            return items.next();
        }
    }
}
