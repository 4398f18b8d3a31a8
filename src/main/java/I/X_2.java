package I;

/** Keeps a decorated event for upload to its context's backend. */
public final class X_2 implements Runnable {
    private final N3.a_2 scheduler;
    private final I3.j_2 context;
    private final Object event;

    public X_2(N3.a_2 scheduler, I3.j_2 context, Object event) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    @Override
    public void run() {
        // Each entry is a fixed-size list, context first and then the event.
        scheduler.d.add(java.util.Arrays.asList(context, event));
    }
}
