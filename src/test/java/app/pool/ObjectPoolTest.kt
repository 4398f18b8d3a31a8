/*
 * Checks that ObjectPool refuses a size of zero, refuses to take back an instance it already
 * holds, drops releases once it is full, and renders its text form. Each test builds its own pool,
 * so no state carries between tests.
 */
package app.pool

import filter.ExistenceFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ObjectPoolTest {
    @Test
    fun sizeOfZeroIsRefused() {
        // The size check happens in the constructor, so no pool object is ever returned.
        assertThrows(IllegalArgumentException::class.java) { ObjectPool(0) }
    }

    @Test
    fun releaseRefusesAHeldInstanceAndDropsOnePastTheSize() {
        val pool = ObjectPool(1)
        val held = Any()
        pool.release(held)
        // `held` is still in the pool, so releasing the same instance a second time throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { pool.release(held) }
        // The pool of size 1 is already full, so this distinct instance is dropped without an
        // error and the count stays at 1.
        pool.release(Any())
        assertEquals(1, pool.size)
    }

    @Test
    fun existenceFilterText() {
        // With a null second argument, the text shows `unchangedNames=null`.
        assertEquals("ExistenceFilter{count=3, unchangedNames=null}", ObjectPool(3, null).toString())
        // hashCount 2 comes from the last argument. The expected size 13 matches the 2 × 8 bits of
        // the byte array less the middle argument 3.
        assertEquals(
            "ExistenceFilter{count=1, unchangedNames=BloomFilter{hashCount=2, size=13}}",
            ObjectPool(1, ExistenceFilter(ByteArray(2), 3, 2)).toString()
        )
    }
}
