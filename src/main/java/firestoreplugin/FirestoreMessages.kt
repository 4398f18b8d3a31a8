package firestoreplugin

/** The database plugin's messages. */
class FirestoreMessages {
    class FirestoreApp(val appName: String)

    /**
     * source and timestampBehavior may be null; options default to neither merge, which replaces
     * the fields.
     */
    class DocumentRequest(
        val path: String, val data: Any?, val source: Source? = null, val timestampBehavior: ServerTimestampBehavior? = null,
        val options: DocumentOption = DocumentOption(),
    )

    /** How a write meets the fields already there: merged all, merged only [mergeFields], or else replaced. */
    class DocumentOption(val merge: Boolean? = null, val mergeFields: List<List<String>>? = null)

    /**
     * toSource maps SERVER_AND_CACHE and null alike to the default source.
     */
    enum class Source { SERVER_AND_CACHE, SERVER, CACHE }

    /**
     * toTimestampBehavior reads null as NONE.
     */
    enum class ServerTimestampBehavior { NONE, ESTIMATE, PREVIOUS }

    enum class IndexManagerRequest { ENABLE_INDEX_AUTO_CREATION, DISABLE_INDEX_AUTO_CREATION, DELETE_ALL_INDEXES }
}
