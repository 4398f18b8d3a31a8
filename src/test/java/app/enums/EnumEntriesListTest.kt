/*
 * Checks that EnumEntriesList answers get, indexOf, lastIndexOf and contains by an entry's ordinal
 * within the wrapped array.
 */
package app.enums

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class EnumEntriesListTest {
    enum class Color { RED, GREEN }

    @Test
    fun lookupsGoByOrdinal() {
        val all = EnumEntriesList(Color.values())
        assertEquals(Color.GREEN, all[1])
        assertEquals(1, all.indexOf(Color.GREEN))
        assertEquals(1, all.lastIndexOf(Color.GREEN))
        assertTrue(all.contains(Color.RED))
        // Index 2 is past the end of the two-entry array, so get throws.
        assertThrows(IndexOutOfBoundsException::class.java) { all[2] }
    }

    @Test
    fun anEntryNotAtItsOrdinalIsNotFound() {
        // GREEN has ordinal 1 but sits at index 0 here, so a lookup by ordinal misses it: indexOf
        // gives -1 and contains gives false.
        val onlyGreen = EnumEntriesList(arrayOf(Color.GREEN))
        assertEquals(-1, onlyGreen.indexOf(Color.GREEN))
        assertFalse(onlyGreen.contains(Color.GREEN))
    }
}
