package mediacodec

import app.callbacks.Format

/** A decoder, with the MIME type it decodes; open, so a decoder may query its device. */
open class MediaCodecInfo(val name: String, val mimeType: String) {
    /**
     * Only an exact MIME match counts; a null sample type never matches.
     */
    open fun isFormatSupported(format: Format) = format.sampleMimeType == mimeType
}
