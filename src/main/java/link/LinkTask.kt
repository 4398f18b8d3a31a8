package link

import java.util.function.BooleanSupplier

/** A link that is made by [connect], and retried until it holds. */
class LinkTask(private val connect: BooleanSupplier) {
    var linked = false

    companion object {
        @JvmStatic
        fun retry(task: LinkTask) {
            // Once linked, later retries skip connect; a false result leaves it to be tried again.
            if (!task.linked) task.linked = task.connect.asBoolean
        }
    }
}
