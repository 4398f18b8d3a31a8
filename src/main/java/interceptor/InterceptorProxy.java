package interceptor;

import app.analytics.EventInterceptor;

/**
 * The event interceptor that the measurement service installs for a remote caller.
 */
public final class InterceptorProxy implements EventInterceptor {
}
