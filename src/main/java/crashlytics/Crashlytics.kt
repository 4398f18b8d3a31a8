package crashlytics

import crashlyticscore.CrashlyticsCore

/**
 * The app's crash reporting, one instance per process.
 */
class Crashlytics private constructor(val core: CrashlyticsCore) {
    companion object {
        /**
         * Created eagerly with the class, so every call returns this one instance.
         */
        private val instance = Crashlytics(CrashlyticsCore())

        @JvmStatic
        fun getInstance() = instance
    }
}
