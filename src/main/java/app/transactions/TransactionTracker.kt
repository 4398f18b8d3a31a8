package app.transactions

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase

/**
 * An open database: runs operations, and numbers the transactions opened without an id.
 */
class TransactionTracker(private val db: SQLiteDatabase) {
    var currentId: Int? = null
    var counter = 0

    /** Runs the operation's SQL; a failure is sent back to the operation and gives false. */
    fun track(operation: TransactionContext): Boolean = try {
        // Missing arguments run the SQL with none, and arguments that are not a List make the cast
        // throw.
        db.execSQL(operation.getOption("sql") as String, (operation.getOption("arguments") as List<*>? ?: listOf<Any?>()).toTypedArray())
        true
    } catch (e: SQLException) {
        operation.fail(e)
        false
    }
}
