/*
 * Drives ChannelMessageHandler under Robolectric for kinds that need Android services or the main
 * looper: postview images without a request, capture request options, sensor orientation, a failed
 * focus cancel, kind 19 on an SDK API, and local authentication. send delivers the arguments as
 * one message and keeps the reply in got. Replies that are posted to the main looper show up only
 * after idle. Objects are found by integer id in the shared InstanceManager.
 */
package app.pigeon;

import static app.pigeon.ChannelMessageHandlerTest.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;
import app.camerainterop.*;
import app.cameraplugin.*;
import app.futures.CallbackToFuture.CompleterRef;
import app.localauth.*;
import app.localauth.LocalAuthMessages.AuthResult;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class ChannelMessageHandlerAndroidTest {
    final InstanceManager ids = new InstanceManager();
    final Object[] got = new Object[1];

    void send(Object target, int kind, Object... args) {
        // Wraps the args in a mutable list and stores whatever reply comes back in got,
        // overwriting any earlier reply.
        new ChannelMessageHandler(target, kind).onMessage(new ArrayList<>(asList(args)), r -> got[0] = r);
    }

    static void idle() {
        // Runs every task queued on the main looper, which is where several of the replies below
        // are posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postviewImageWithoutRequestIsClosed() {
        // A postview capture with no request closes the image, and closing it records 1.
        new ChannelMessageHandler(new app.capture.PostviewCapture(), 3).onImageAvailable(() -> () -> got[0] = 1);
        assertEquals(1, got[0]);
    }

    @Test
    public void captureRequestOptionsAreAddedThenAnswered() {
        CaptureRequestOptionsHostApi api = new CaptureRequestOptionsHostApi(ids);
        CameraControlInterop control = new CameraControlInterop();
        ids.register(1, control);
        ids.register(2, new CaptureRequestOptions());
        // Without a context the call throws IllegalStateException. Once a context is set, the
        // reply is NONE after the looper runs and the options reach the control.
        assertThrows(IllegalStateException.class, () -> send(api, 5, 1, 2));
        api.contextHolder.context = RuntimeEnvironment.getApplication();
        send(api, 5, 1, 2);
        idle();
        assertEquals(NONE, got[0]);
        assertEquals(asList(ids.getInstance(2)), control.options);
    }

    @Test
    public void sensorOrientationIsRead() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        ids.register(1, new CameraInfoInterop(characteristics));
        // The orientation of 90 comes back as a Long in a one-item list.
        assertEquals(asList(90L), reply(new SensorOrientationApi(ids), 6, 1));
    }

    @Test
    public void cancelFocusIsAnsweredWhenDone() {
        CameraControlFutureHostApi api = new CameraControlFutureHostApi(ids);
        api.contextHolder.context = RuntimeEnvironment.getApplication();
        CompleterRef done = new CompleterRef();
        ids.register(1, (app.dispatch4.CameraControl) () -> done);
        send(api, 7, 1);
        // Failing the completer makes the reply carry the exception's toString at index 1 once the
        // looper has run.
        done.completeExceptionally(new IllegalStateException("closed"));
        idle();
        assertEquals("java.lang.IllegalStateException: closed", error(got[0]));
    }

    @Test
    public void previewIsNotPreTransformedFromSdk29() {
        assertEquals(asList(false), reply(new AndroidSdkApi(), 19));
    }

    @Test
    public void authenticationShowsThePromptAndAnswersItsEnd() {
        LocalAuthHandler handler = new LocalAuthHandler();
        handler.keyguardManager = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class);
        handler.biometricManager = new app.biometric.BiometricAvailability(handler.keyguardManager);
        handler.lifecycle = new androidx.lifecycle.j_2();
        Object[] args = {new LocalAuthMessages.AuthOptions(false), null};
        // With no activity the reply is ERROR_NO_ACTIVITY; with an activity on a device that is
        // not secure, it is ERROR_NOT_AVAILABLE.
        assertEquals(asList(AuthResult.ERROR_NO_ACTIVITY), reply(handler, 0, args));
        handler.activity = Robolectric.setupActivity(androidx.fragment.app.j_2.class);
        assertEquals(asList(AuthResult.ERROR_NOT_AVAILABLE), reply(handler, 0, args));
        // Once the device reports itself secure, the prompt is built with credentials allowed and
        // the helper is added as a lifecycle observer.
        shadowOf(handler.keyguardManager).setIsDeviceSecure(true);
        send(handler, 0, args);
        assertTrue(handler.authenticationHelper.promptInfo.allowCredentials);
        assertSame(handler.authenticationHelper, handler.lifecycle.observers.get(0));
        // A second request while the first is still running is answered with
        // ERROR_ALREADY_IN_PROGRESS.
        assertEquals(asList(AuthResult.ERROR_ALREADY_IN_PROGRESS), reply(handler, 0, args));
        // After the looper runs, the first request ends in FAILURE and the in-progress flag is
        // cleared.
        idle();
        assertEquals(asList(AuthResult.FAILURE), got[0]);
        assertFalse(handler.authInProgress.get());
    }
}
