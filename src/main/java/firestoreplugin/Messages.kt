package firestoreplugin

/**
 * The Firestore plugin's channel messages.
 */
class Messages {
    /**
     * Only the name crosses the channel; instances are looked up by it.
     */
    class FirestoreApp(val appName: String)
}
