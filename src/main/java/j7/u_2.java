package j7;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The channel to the backend: its call provider (d). */
public class u_2 {
    public final CallProvider d;

    public u_2(Task<ManagedChannel> channel) {
        d = new CallProvider(channel);
    }

    /** Gives the gRPC channel (a), once made. */
    public static final class CallProvider {
        public final Task<ManagedChannel> a;

        public CallProvider(Task<ManagedChannel> a) {
            this.a = a;
        }
    }

    /**
     * A gRPC channel: shut down (d0), it ends once its calls in flight end; shut down now (e0), it ends at once;
     * Z waits for the end.
     */
    public static class ManagedChannel {
        private final CountDownLatch terminated = new CountDownLatch(1);
        public int callsInFlight;
        public boolean shutdown;

        public void d0() {
            shutdown = true;
            // With calls in flight the latch stays closed: Z keeps waiting until d0 runs again at
            // zero calls, e0 runs, or it times out.
            if (callsInFlight == 0) {
                terminated.countDown();
            }
        }

        public boolean Z(long timeout, TimeUnit unit) throws InterruptedException {
            // True if terminated within the timeout, false if time ran out; throws if interrupted
            // while waiting.
            return terminated.await(timeout, unit);
        }

        public void e0() {
            shutdown = true;
            // The count is dropped without waiting; counting down an already open latch has no
            // effect.
            callsInFlight = 0;
            terminated.countDown();
        }
    }
}
