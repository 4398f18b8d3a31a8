package pipeline

/** A pipeline whose [stage] may hold a node, whose signal fires when asked. */
class PipelineHandle(@JvmField val stage: Stage) {
    class Stage {
        var node: Node? = null
    }

    class Node(@JvmField val signal: Signal)

    class Signal {
        /**
         * Counts every call to fire, and repeated fires are not merged.
         */
        var fired = 0

        fun fire() {
            fired++
        }
    }
}
