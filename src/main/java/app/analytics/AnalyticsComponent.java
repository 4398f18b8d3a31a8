package app.analytics;

import app.wrapper.SharedWrapper;

/**
 * A measurement component: a wrapper that holds the app context it works through.
 */
public class AnalyticsComponent extends SharedWrapper {
    public AnalyticsComponent(AppContext context) {
        super(context);
    }
}
