/*
 * Checks under Robolectric that applyDetails, called on an adapter over a SurfaceProcessor,
 * decides which shaders the renderer loads. A request built with the lambda ends with YUV shaders.
 * One built without it leaves the default input format. When the result handler is false, the
 * shaders are not reloaded at all.
 */
package app.dispatch3

import android.os.Handler
import android.os.Looper.getMainLooper
import android.util.Size
import app.dispatch4.SurfaceRequest
import gl.GlUtils.InputFormat
import gl.OpenGlRenderer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import processing.SurfaceProcessor
import surface.ResultHandler

@RunWith(RobolectricTestRunner::class)
class DispatchAdapterAndroidTest {
    @Test
    fun applyDetailsReloadsTheShadersOnlyWhenTheInputFormatChanges() {
        val renderer = OpenGlRenderer().apply { init(1) }
        val node = SurfaceProcessor(renderer, Handler(getMainLooper()))
        DispatchAdapter(0, node, SurfaceRequest(Size(1, 1)) { true }).applyDetails(ResultHandler(true))
        val yuv = renderer.shadersFormat
        DispatchAdapter(0, node, SurfaceRequest(Size(1, 1))).applyDetails(ResultHandler(true))
        // Clearing shadersFormat shows whether the next call reloads. It must still be null after
        // a false result.
        renderer.shadersFormat = null
        DispatchAdapter(0, node, SurfaceRequest(Size(1, 1)) { true }).applyDetails(ResultHandler(false))
        assertTrue(yuv == InputFormat.YUV && renderer.inputFormat == InputFormat.DEFAULT && renderer.shadersFormat == null)
    }
}
