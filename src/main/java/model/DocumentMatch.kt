package model

/** What a lookup found under [key]: a document, a known missing one, or neither. */
class DocumentMatch(val key: DocumentKey, private val type: Type) {
    fun hasDocument() = type == Type.FOUND

    fun isMissing() = type == Type.MISSING

    /**
     * UNKNOWN makes both hasDocument and isMissing return false.
     */
    enum class Type { FOUND, MISSING, UNKNOWN }
}
