package storage

import android.database.Cursor
import java.util.function.Consumer

/** Sets [flags] slot 0 when a migration row says the overlays are still to be built. */
class FlagCallback(private val flags: Array<Boolean>, private val kind: Int) : Consumer<Cursor> {
    override fun accept(row: Cursor) {
        // Only ever sets the flag; no later row clears it.
        if (row.getString(0) == "BUILD_OVERLAYS") flags[0] = true
    }
}
