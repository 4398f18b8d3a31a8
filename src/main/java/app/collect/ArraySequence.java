package app.collect;

/**
 * An immutable sequence over a copy of the items it was made with.
 */
public final class ArraySequence extends ImmutableSequence {
    public static final ImmutableSequence EMPTY = new ArraySequence();

    private final Object[] items;

    public ArraySequence(Object... items) {
        // Cloned so later writes to the caller's array, a varargs array included, never show
        // through.
        this.items = items.clone();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
