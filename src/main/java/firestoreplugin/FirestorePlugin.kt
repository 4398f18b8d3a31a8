package firestoreplugin

import firestorecore.FirebaseFirestore

/**
 * The Flutter Firestore plugin: one Firestore instance per app.
 */
object FirestorePlugin {
    private val instances = HashMap<String, FirebaseFirestore>()

    /**
     * One instance per app name, made on first request under the map's lock.
     */
    @JvmStatic
    fun getFirestore(app: Messages.FirestoreApp) = synchronized(instances) { instances.getOrPut(app.appName) { FirebaseFirestore() } }
}
