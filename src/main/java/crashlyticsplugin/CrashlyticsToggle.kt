package crashlyticsplugin

import firebasecore.FirebaseAppHandle

/** The crash reporter plugin's switch for collecting reports, by app name; on unless set. */
class CrashlyticsToggle {
    val enabled = HashMap<String, Boolean>()

    companion object {
        // An app never set answers true; the app's name is the key.
        fun isEnabled(toggle: CrashlyticsToggle, app: FirebaseAppHandle): Any? = toggle.enabled[app.name] ?: true
    }
}
