package gl

/**
 * The checks that GL work runs on an initialised renderer and on the GL thread.
 */
object GlUtils {
    /** What the camera frames come in as. */
    enum class InputFormat { DEFAULT, YUV }

    /**
     * Throws IllegalStateException when the state differs from expected; the message says which
     * way.
     */
    @JvmStatic
    fun checkInitialized(initialized: Boolean, expected: Boolean) =
        check(initialized == expected) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }

    /**
     * Compared by identity; a null thread always fails, since the current thread is never null.
     */
    @JvmStatic
    fun checkGlThread(thread: Thread?) = check(Thread.currentThread() === thread) { "Method call must be called on the GL thread." }
}
