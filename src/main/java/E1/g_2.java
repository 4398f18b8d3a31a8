package E1;

/** A local store step run in a transaction; kind 4 collects its garbage. */
public final class g_2 implements functions.Supplier {
    private final int kind;
    private final f7.LocalStore store;
    private final f7.q_2 collector;

    public g_2(int kind, f7.LocalStore store, f7.q_2 collector) {
        this.kind = kind;
        this.store = store;
        this.collector = collector;
    }

    @Override
    public Object get() {
        // Whatever collect returns is passed back unchanged as this supplier's value.
        return collector.collect(store);
    }
}
