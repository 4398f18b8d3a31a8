package functions

import firestorelocal.LocalStore
import java.util.function.Supplier

/** Reads the query saved under [name] in [localStore], or null. */
class TaskSupplier(val kind: Int, val localStore: LocalStore, val name: String?) : Supplier<Any?> {
    /**
     * A name with nothing saved under it gives null.
     */
    override fun get(): Any? = localStore.namedQueries[name]
}
