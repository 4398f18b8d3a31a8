package app.dispatch4;

/**
 * A capture pipeline and the sink that takes its output.
 */
public final class Pipeline {
    private Pipeline() {
    }

    /**
     * A marker with no methods; any object becomes a sink by implementing it.
     */
    public interface Sink {
    }
}
