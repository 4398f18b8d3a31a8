package app.analytics;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The measurement service's data: the apps it knows, their conditional user properties and
 * trigger URIs, and its store.
 */
public class ServiceCoordinator extends AnalyticsComponent {
    public final Map<String, AppInfo> apps = new HashMap<>();
    public final List<ConditionalProperty> properties = new ArrayList<>();
    public final Map<String, List<String>> triggerUris = new HashMap<>();
    /**
     * Field initialisers run after super(), so target is already set when the store is made.
     */
    public ComponentStore store = new ComponentStore((AppContext) target);

    public ServiceCoordinator(AppContext context) {
        super(context);
    }

    /** Throws when the store was never registered. */
    public static void checkRegistered(ComponentStore store) {
        if (store == null) {
            throw new IllegalStateException("Store not registered");
        }
    }

    /** Throws off the worker thread or before the service has started. */
    public void verifyState() {
        checkOnWorkerThread();
        checkInitialized();
    }

    public AppInfo getAppInfo(String appId) {
        return apps.get(appId);
    }

    /** Replaces the app's property of the same name. */
    public void saveConditionalProperty(ConditionalProperty property, AppInfo app) {
        // Remove first so that at most one property per app and name stays. The new one goes last.
        removeConditionalProperty(property, app);
        properties.add(property);
    }

    public void removeConditionalProperty(ConditionalProperty property, AppInfo app) {
        // Matches on app id and property name only; the other fields are ignored.
        properties.removeIf(p -> p.appId.equals(app.appId) && p.userProperty.name.equals(property.userProperty.name));
    }

    /** The trigger URIs kept for the app; the options name none that change them. */
    public List<String> process(AppInfo app, Bundle options) {
        // Returns a copy, so callers can change it without touching the kept list. An unknown app
        // gives an empty list.
        return new ArrayList<>(triggerUris.getOrDefault(app.appId, new ArrayList<>()));
    }
}
