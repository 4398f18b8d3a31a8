package app.analytics;

/**
 * The measurement front end: where events are logged, seen first by its interceptor.
 */
public class EventManager extends AnalyticsComponent {
    /**
     * A single field, so setting an interceptor replaces any earlier one.
     */
    public EventInterceptor interceptor;

    public EventManager(AppContext context) {
        super(context);
    }
}
