package firebasecore

import java.util.Base64
import java.util.concurrent.atomic.AtomicBoolean

/** A Firebase app, registered under its [name] when made. */
class FirebaseAppHandle(name: String, val applicationId: String) : app.firebase.FirebaseAppHandle(name, mapOf("appId" to applicationId)) {
    val collectionFlag = AtomicBoolean(false)
    /**
     * setDataCollectionEnabled calls each of these with the background flag, in the order added.
     */
    val backgroundListeners = ArrayList<(Boolean) -> Unit>()
    private val deleted = AtomicBoolean(false)

    init {
        // Registering under a name already taken replaces the app held there.
        synchronized(apps) { apps[name] = this }
    }

    /**
     * Only delete sets the flag, and nothing sets it back, so a deleted app stays deleted.
     */
    override fun checkNotDeleted() = check(!deleted.get()) { "FirebaseApp was deleted" }

    /** Tells the background state listeners; the data collection switch is the overload that takes a Boolean?. */
    fun setDataCollectionEnabled(background: Boolean) = backgroundListeners.forEach { it(background) }

    /** The key of the app's stored data: its name and application id, each in URL-safe Base64. */
    fun storageKey(): String = listOf(name, applicationId).joinToString("+") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }

    fun delete() {
        // The flag is set first, so checks fail even before the app leaves the registry.
        deleted.set(true)
        // Same lock as init and getInstance, so lookups never see the map mid-change.
        synchronized(apps) { apps.remove(name) }
    }

    companion object {
        /** The apps by name; the lock of their registry too. */
        val apps = HashMap<String, FirebaseAppHandle>()

        /**
         * A null or unknown name throws IllegalStateException; a deleted app is no longer found.
         */
        @JvmStatic
        fun getInstance(name: String?): FirebaseAppHandle =
            synchronized(apps) { apps[name] } ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")

        /**
         * The default app is the one registered under "[DEFAULT]".
         */
        @JvmStatic
        fun defaultApp() = getInstance("[DEFAULT]")
    }
}
