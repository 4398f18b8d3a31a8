package app.analytics;

/**
 * The measurement service's store component, registered with its coordinator.
 */
public class ComponentStore extends AnalyticsComponent {
    public ComponentStore(AppContext context) {
        // Adds nothing; everything comes from AnalyticsComponent over the given context.
        super(context);
    }
}
