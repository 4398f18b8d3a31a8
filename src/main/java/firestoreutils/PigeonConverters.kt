package firestoreutils

import com.google.firebase.firestore.Source
import firestorecore.FieldPath
import firestoreplugin.FirestoreMessages

/** Turns the plugin's messages into database values and back. */
object PigeonConverters {
    /**
     * Each inner list is taken as segments as they are; unlike parse, empty segments are not
     * refused.
     */
    fun toFieldPaths(paths: List<List<String>>) = paths.map { FieldPath(it) }

    /**
     * SERVER_AND_CACHE and null both give the default source.
     */
    fun toSource(source: FirestoreMessages.Source?) = when (source) {
        FirestoreMessages.Source.SERVER -> Source.SERVER
        FirestoreMessages.Source.CACHE -> Source.CACHE
        else -> Source.DEFAULT
    }

    fun toTimestampBehavior(behavior: FirestoreMessages.ServerTimestampBehavior?) = behavior ?: FirestoreMessages.ServerTimestampBehavior.NONE

    /** The document's fields by path; the in-memory database holds no server timestamps, so the behavior changes nothing. */
    fun toSnapshotData(data: Map<*, *>?, behavior: FirestoreMessages.ServerTimestampBehavior) = data?.mapKeys { it.key.toString() }
}
