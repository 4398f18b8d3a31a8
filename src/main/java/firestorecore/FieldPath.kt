package firestorecore

/** A path to a field of a document, such as "a.b". */
data class FieldPath(val segments: List<String>) {
    override fun toString() = segments.joinToString(".")

    companion object {
        fun parse(path: String): FieldPath {
            val segments = path.split(".")
            // split keeps empty pieces, so "", ".a", "a." and "a..b" all fail here.
            require(segments.none { it.isEmpty() }) { "Invalid field path ($path). Paths must not be empty, begin with '.', end with '.', or contain '..'" }
            return FieldPath(segments)
        }
    }
}
