package f7;

/** Runs background work again and again until stopped. */
public interface Scheduler {
    /**
     * In q_2.a_2, stopping leaves a run already under way to finish.
     */
    void stop();
}
