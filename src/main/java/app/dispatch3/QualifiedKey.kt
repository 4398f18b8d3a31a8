package app.dispatch3

/** A component's type, with the qualifier that tells apart components of one type. */
data class QualifiedKey(val qualifier: Class<*>?, val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>) = QualifiedKey(null, type)
    }
}
