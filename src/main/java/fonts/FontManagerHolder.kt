package fonts

/** The Flutter loader's way to the engine's font manager. */
class FontManagerHolder(@JvmField val provider: Provider) {
    class Provider(@JvmField val manager: Manager)

    /** Loads the default fonts ahead of their first use. */
    class Manager {
        /**
         * Volatile, so a prefetch on one thread is seen on the others.
         */
        @Volatile
        var prefetched = false

        fun prefetchDefaultFontManager() {
            prefetched = true
        }
    }
}
