package Q8;

/** Starts the messaging plugin's background isolate once Flutter is loaded. */
public class b_2 implements Runnable {
    public boolean started;

    @Override
    public void run() {
        // Running again only sets started again; this class never sets it back to false.
        started = true;
    }
}
