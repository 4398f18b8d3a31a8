package app.dispatch3

import processing.SurfaceProcessor

/**
 * Runs a surface processor's step for a surface request; [kind] picks it: 5, the request was cancelled, so its
 * input surface is no longer counted.
 */
class DispatchTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // Any other kind does nothing; kind 5 lowers the processor's count by exactly one.
        when (kind) {
            5 -> (target as SurfaceProcessor).inputSurfaceCount--
        }
    }
}
