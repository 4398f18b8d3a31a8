package files

import java.io.File

/** Answers the text of [file]. */
class Reader(private val file: File) {
    /**
     * Reads the whole file as UTF-8; throws if the file is missing or unreadable.
     */
    fun read(): Any? = file.readText()
}
