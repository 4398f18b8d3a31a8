// Stand-in for WorkManager's worker base and its results.
package androidx.work;

public abstract class ListenableWorker {
    /** How a worker's run ended. */
    public abstract static class Result {
        /** Run the work again later. */
        public static final class Retry extends Result {
        }
    }
}
