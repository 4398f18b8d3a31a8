package authplugin

/** The auth plugin's messages. */
class AuthMessages {
    /**
     * appName picks the Firebase app that a call is made on.
     */
    class AppInfo(val appName: String)
}
