package app.collect;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A list that cannot be changed once made.
 */
public abstract class ImmutableSequence extends AbstractList<Object> {
    /** The cursor of a sequence with nothing in it. */
    public static final Cursor EMPTY_CURSOR = new Cursor(Collections.emptyIterator());

    @Override
    public Cursor iterator() {
        return new Cursor(super.iterator());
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
