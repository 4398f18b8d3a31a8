package app.analytics;

/**
 * The app a measurement call is made for, named by its id.
 */
public final class AppInfo {
    public final String appId;

    public AppInfo(String appId) {
        // The id is the key under which ClientOwner records the app with its coordinator.
        this.appId = appId;
    }
}
