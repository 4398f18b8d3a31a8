package app.firebase

/**
 * A Firebase app, by its name, with its options and whether it may collect data (by default it may).
 */
open class FirebaseAppHandle(val name: String, val options: Map<String, String> = emptyMap()) {
    private var dataCollection: Boolean? = null

    open fun checkNotDeleted() {}

    /** Null goes back to the default. */
    fun setDataCollectionEnabled(enabled: Boolean?) {
        // Checked first, so an override that throws leaves the setting unchanged.
        checkNotDeleted()
        dataCollection = enabled
    }

    /**
     * Null, whether never set or reset, reads as enabled.
     */
    fun isDataCollectionEnabled() = dataCollection ?: true

    companion object {
        /** The app registered under [name]. */
        @JvmStatic
        fun forName(name: String?): FirebaseAppHandle = firebasecore.FirebaseAppHandle.getInstance(name)
    }
}
