package app.analytics;

/**
 * Sees analytics events before they are logged; the event manager holds at most one.
 */
public interface EventInterceptor {
}
