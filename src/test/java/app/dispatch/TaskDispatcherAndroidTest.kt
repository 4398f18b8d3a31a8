/*
 * Robolectric tests for TaskDispatcher types that need framework pieces: a SurfaceTexture, an
 * in-memory SQLite database, a toast, a shadowed camera, an Activity and a background pool. Each
 * test runs a dispatcher directly and then checks the framework object's state or captured output.
 * In the migration test, run order matters: the first run meets an empty database, and the rows
 * are inserted before the second run.
 */
package app.dispatch

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.view.Surface
import android.widget.Toast
import androidx.profileinstaller.c_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherAndroidTest {
    /**
     * Builds a TaskDispatcher for one type and delegate and runs it synchronously.
     */
    private fun run(type: Int, delegate: Any?) = TaskDispatcher(delegate, type).run()

    @Test
    fun k10TellsTheListenersThenReleasesAndClears() {
        val texture = texture.TextureSurface()
        val surface = Surface(SurfaceTexture(0))
        var told = 0
        texture.listeners.add { told++ }
        // The first run happens with no surface set. Across both runs the listeners are told only
        // once.
        run(10, texture)
        texture.surface = surface
        texture.surfaceTexture = SurfaceTexture(1)
        // With a surface and texture set, the run releases the surface and clears both fields.
        run(10, texture)
        assertTrue(told == 1 && !surface.isValid && texture.surface == null && texture.surfaceTexture == null)
    }

    @Test
    fun k15BuildsTheOverlaysOfEveryUserOnceThenDropsTheMigration() {
        val database = storage.LocalDatabase(SQLiteDatabase.create(null))
        // On an empty database with no migration row, the run changes nothing.
        run(15, storage.MigrationTask(database))
        // Inserts the migration marker, a mutation queue for user "u", one remote document, and
        // mutations for both "u" and "v".
        listOf("data_migrations VALUES ('BUILD_OVERLAYS')", "mutation_queues VALUES ('u')", "remote_documents VALUES ('a/b', 'x')",
            "document_mutations VALUES ('u', 'a/b', 1), ('u', 'a/c', 2), ('u', 'a/b', 3), ('v', 'a/d', 4)")
            .forEach { database.db.execSQL("INSERT INTO $it") }
        // Overlays are built only for "u", who has a queue row. Path a/b has batches 1 and 3, so
        // its largest is 3, and a/c has only batch 2.
        run(15, storage.MigrationTask(database))
        val rows = ArrayList<String>()
        database.query("SELECT uid, path, largest_batch_id FROM document_overlays ORDER BY path").forEachRow { rows.add("${it.getString(0)} ${it.getString(1)} ${it.getInt(2)}") }
        assertEquals(listOf("u a/b 3", "u a/c 2"), rows)
        // Once the overlays are built, the migration row is deleted, so a later run does nothing.
        assertEquals(0, database.query("SELECT * FROM data_migrations").toCursor().count)
    }

    @Test
    fun k16k25k27ShowCloseAndLog() {
        // A null toast is ignored, and a real one is shown.
        run(16, toast.ToastHolder(null))
        val shown = Toast.makeText(getApplication(), "t", Toast.LENGTH_SHORT)
        run(16, toast.ToastHolder(shown))
        val manager = getApplication().getSystemService(CameraManager::class.java)!!
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        var closed = false
        manager.openCamera("0", Runnable::run, object : CameraDevice.StateCallback() {
            // Kind 25 closes the camera as soon as it opens, so onClosed sets closed.
            override fun onOpened(camera: CameraDevice) = run(25, camera)
            override fun onClosed(camera: CameraDevice) { closed = true }
            override fun onDisconnected(camera: CameraDevice) {}
            override fun onError(camera: CameraDevice, error: Int) {}
        })
        // Idles the main looper so the queued camera callbacks are delivered before the
        // assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Kind 27 raises the video usage to 1 and logs the new count.
        val usage = usage.VideoUsageControl().also { run(27, it) }
        assertTrue(ShadowToast.getLatestToast() === shown && closed && usage.videoUsage.get() == 1)
        assertEquals("incrementUsage: mVideoUsage = 1", ShadowLog.getLogsForTag("VideoUsageControl").single().msg)
    }

    @Test
    fun k23RecreatesOnlyAnActivityThatIsNotFinishing() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        run(23, activity)
        val finishing = Robolectric.buildActivity(Activity::class.java).setup().get().apply { finish() }
        run(23, finishing)
        // Kind 23 recreates the live activity, so the controller now holds a new instance. The
        // finishing activity is left undestroyed.
        assertTrue(activity.isDestroyed && controller.get() !== activity && !finishing.isDestroyed)
    }

    @Test
    fun elseWritesTheProfileOnAPoolThread() {
        val written = ArrayBlockingQueue<Any>(1)
        // Records the code, the data and whether the callback ran on a pool thread. The queue lets
        // the test wait for the background write.
        c_2.a = c_2.Diagnostics { code, data -> written.add(listOf(code, data, Thread.currentThread().name.startsWith("pool"))) }
        run(29, getApplication())
        // Type 29 has no case of its own and writes the profile on a pool thread. poll waits up to
        // five seconds for that write.
        assertEquals(listOf(c_2.Diagnostics.NOT_WRITABLE, getApplication().packageName, true), written.poll(5, SECONDS))
    }
}
