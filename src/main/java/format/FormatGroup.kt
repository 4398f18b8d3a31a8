package format

/** Formats of the same content, one of which is played. */
class FormatGroup(vararg val formats: Format) {
    /**
     * No formats are allowed; length is then 0.
     */
    val length get() = formats.size
}
