/*
 * Keeps one FirebaseFirestore per app name, made on its first request under the map's lock so that
 * concurrent callers share it.
 */
package firestoreplugin

import com.google.firebase.firestore.FirebaseFirestore

/** One database per app. */
object FirestoreInstances {
    val instances = HashMap<String, FirebaseFirestore>()

    fun firestoreFor(app: FirestoreMessages.FirestoreApp): FirebaseFirestore =
        synchronized(instances) { instances.getOrPut(app.appName) { FirebaseFirestore() } }

    fun getFirestore(app: FirestoreMessages.FirestoreApp) = firestoreFor(app)
}
