package app.authimpl;

import app.auth.UserAccount;

/**
 * A Firebase user, with the app it belongs to.
 */
public class UserAccountImpl extends UserAccount {
    public final AppInfo appInfo;

    /**
     * Only this package can build an AppInfo, because its constructor is package-private.
     */
    public UserAccountImpl(String appName) {
        appInfo = new AppInfo(appName);
    }

    public static class AppInfo {
        public final String appName;

        AppInfo(String appName) {
            this.appName = appName;
        }
    }
}
