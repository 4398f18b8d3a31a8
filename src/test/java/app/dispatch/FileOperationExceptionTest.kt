/*
 * Checks FileOperationException's message: "source -> destination: reason" when all three parts
 * are given, and just the source path when the others are null.
 */
package app.dispatch

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

class FileOperationExceptionTest {
    @Test
    fun messageJoinsFilesAndReason() {
        assertEquals("a -> b: exists", FileOperationException(File("a"), File("b"), "exists").message)
        assertEquals("a", FileOperationException(File("a"), null, null).message)
    }
}
