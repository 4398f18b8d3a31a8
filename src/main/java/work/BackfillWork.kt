package work

import app.workers.IndexBackfiller
import java.util.function.Supplier

/** The backfill's work inside its transaction: the number of documents written. */
class BackfillWork(private val backfiller: IndexBackfiller, private val kind: Int) : Supplier<Int> {
    /**
     * Returns the count that writeIndexEntries reports; kind plays no part.
     */
    override fun get() = backfiller.writeIndexEntries()
}
