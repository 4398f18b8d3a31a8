/*
 * One class takes one of three layouts depending on the constructor used: a bounded object pool
 * over an array, a string with a count, or an existence filter with a count. kind records which
 * constructor ran, and therefore what storage holds.
 */
package app.pool

import filter.ExistenceFilter

// kind 0 is a bounded pool over an array, kind 1 holds a string and a count,
// kind 2 holds an existence filter and a count.
class ObjectPool {

    val kind: Int
    val storage: Any?
    var size: Int = 0

    constructor(size: Int, filter: ExistenceFilter?) {
        this.kind = 2
        this.storage = filter
        this.size = size
    }

    constructor(size: Int) {
        this.kind = 0
        if (size <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        this.storage = arrayOfNulls<Any>(size)
    }

    /**
     * An instance already in the pool, compared by identity, is rejected. Otherwise it fills the
     * next free slot, and it is dropped without error once every slot is full.
     */
    fun release(instance: Any) {
        val storage = this.storage as Array<Any?>
        for (i in 0 .. this.size - 1) {
            if (storage[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (this.size < storage.size) {
            storage[this.size] = instance
            this.size++
        }
    }

    constructor(value: String?, size: Int) {
        this.kind = 1
        this.storage = value
        this.size = size
    }

    /**
     * Only kind 2 gets its own text; the other kinds use the default form.
     */
    override fun toString() = when (kind) {
        2 -> "ExistenceFilter{count=" + this.size + ", unchangedNames=" + (this.storage as ExistenceFilter?) + "}"
        else -> super.toString()
    }
}
