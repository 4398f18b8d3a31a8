/*
 * Parses a bundle stream one element at a time. readNextElement reads a decimal length prefix up
 * to the opening brace, then reads the rest of the element. It turns the JSON into bundle
 * metadata, a found document, or the raw object. bytesRead adds up the prefix digits and element
 * lengths read so far.
 */
package app.bundle

import bundle.BundleMetadata
import firebasecore.Timestamp
import model.DocumentKey
import model.MutableDocument
import model.SnapshotVersion
import org.json.JSONObject
import java.io.InputStream
import java.time.Instant

/** Reads a data bundle: JSON elements, each after its length in bytes, the first being the bundle's metadata. */
class BundleReader(val inputStream: InputStream) {
    var metadata: BundleMetadata? = null
    var bytesRead = 0L

    /** The next element: metadata, a document, or else its JSON; null at the end of the bundle. */
    fun readNextElement(): Any? {
        var length = 0
        var digits = 0
        while (true) {
            val c = inputStream.read()
            // An end of stream before any digit is a normal end. After digits, -1 fails the digit
            // check and aborts.
            if (c == -1 && digits == 0) return null
            if (c == '{'.code) break
            if (c !in '0'.code..'9'.code) abort("expected the length of an element")
            length = length * 10 + c - '0'.code
            digits++
        }
        // The length counts the opening brace the loop already consumed, so the brace is stored
        // first and reading resumes at index 1. For example, prefix 12 reads 11 more bytes.
        val bytes = ByteArray(length).also { it[0] = '{'.code.toByte() }
        var read = 1
        // A read that returns zero or -1 aborts, so a cut-off element cannot loop forever.
        while (read < length) read += inputStream.read(bytes, read, length - read).takeIf { it > 0 } ?: abort("the bundle ends inside an element")
        bytesRead += digits + length
        val json = JSONObject(String(bytes, Charsets.UTF_8))
        json.optJSONObject("metadata")?.let {
            return BundleMetadata(it.getString("id"), version(it.getString("createTime")), it.getInt("totalDocuments"), it.getLong("totalBytes"))
        }
        val document = json.optJSONObject("document") ?: return json
        val fields = document.optJSONObject("fields") ?: JSONObject()
        val data = fields.keys().asSequence().associateWith(fields::get)
        return MutableDocument(DocumentKey(document.getString("name")), MutableDocument.DocumentType.FOUND_DOCUMENT, version(document.getString("updateTime")), data)
    }

    fun abort(message: String): Nothing = throw IllegalArgumentException("Invalid bundle: $message")

    private fun version(time: String) = Instant.parse(time).let { SnapshotVersion(Timestamp(it.epochSecond, it.nano)) }
}
