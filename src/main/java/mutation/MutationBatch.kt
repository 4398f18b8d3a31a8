package mutation

import java.util.TreeSet

/**
 * The writes that a user made together, numbered in the order written.
 */
class MutationBatch(val mutations: List<Mutation>, val batchId: Int = 0) {
    /**
     * Sorted by path, with each key once even when several writes touch it.
     */
    fun keys() = mutations.mapTo(TreeSet()) { it.key }
}
