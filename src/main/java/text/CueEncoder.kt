package text

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/** Writes cues as bytes: the duration, the count, then each cue's text. */
object CueEncoder {
    /**
     * Example: one cue "Hi" with any duration gives 8 + 4 + 2 + 2 = 16 bytes.
     */
    fun encode(cues: List<CharSequence>, durationUs: Long): ByteArray {
        val bytes = ByteArrayOutputStream()
        // use closes the stream before toByteArray below reads the bytes.
        DataOutputStream(bytes).use { out ->
            out.writeLong(durationUs)
            out.writeInt(cues.size)
            // writeUTF writes a two-byte length, then modified UTF-8. Text over 65535 encoded
            // bytes throws UTFDataFormatException.
            cues.forEach { out.writeUTF(it.toString()) }
        }
        return bytes.toByteArray()
    }
}
