package firestorelocal

/** What a local write made: its batch id and the documents it changed. */
class WriteResult(val batchId: Int, val changes: Any?)
