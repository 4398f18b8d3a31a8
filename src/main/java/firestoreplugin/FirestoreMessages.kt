package firestoreplugin

/** The database plugin's messages. */
class FirestoreMessages {
    class FirestoreApp(val appName: String)

    class DocumentRequest(val path: String, val data: Any?)
}
