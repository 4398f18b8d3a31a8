package app.tasks

/** A media period that, until released, asks its [loader] to go on loading it. */
class ExoPlayerHolder(@JvmField val loader: Loader?) {
    var released = false

    /** Keeps the periods that asked to go on loading, in order. */
    class Loader {
        val requests = ArrayList<ExoPlayerHolder>()

        fun notifyReady(holder: ExoPlayerHolder) {
            // Holders are kept in the order they asked, and one holder can appear more than once.
            requests.add(holder)
        }
    }
}
