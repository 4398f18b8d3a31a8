package firestoreplugin

/** The database plugin's messages. */
class FirestoreMessages {
    class FirestoreApp(val appName: String)

    class DocumentRequest(
        val path: String, val data: Any?, val source: Source? = null, val timestampBehavior: ServerTimestampBehavior? = null,
    )

    enum class Source { SERVER_AND_CACHE, SERVER, CACHE }

    enum class ServerTimestampBehavior { NONE, ESTIMATE, PREVIOUS }

    enum class IndexManagerRequest { ENABLE_INDEX_AUTO_CREATION, DISABLE_INDEX_AUTO_CREATION, DELETE_ALL_INDEXES }
}
