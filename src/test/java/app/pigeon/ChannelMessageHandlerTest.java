/*
 * Checks ChannelMessageHandler on the JVM. One class, built from a target and an integer kind,
 * acts as a message handler, reply handler, image listener, billing listener, function or
 * completer attacher depending on the method called. Message replies are lists: NONE means success
 * with no value, and an error reply holds its text at index 1. The shared InstanceManager maps
 * integer ids to the objects that messages create or look up, and got records what callbacks
 * receive.
 */
package app.pigeon;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import androidx.camera.core.d_2;
import app.authplugin.*;
import app.billing.*;
import app.cameraplugin.*;
import app.capture.*;
import app.dispatch4.*;
import app.futures.CallbackToFuture.CompleterRef;
import com.android.billingclient.api.*;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

public class ChannelMessageHandlerTest {
    /**
     * The reply for a call that succeeds without a value: a one-item list holding null.
     */
    static final List<Object> NONE = asList((Object) null);
    final InstanceManager ids = new InstanceManager();
    final Object[] got = new Object[1];

    /**
     * Sends the args as one message and returns the reply captured during that call; a reply that
     * arrives later leaves this as null.
     */
    static Object reply(Object target, int kind, Object... args) {
        Object[] reply = new Object[1];
        new ChannelMessageHandler(target, kind).onMessage(new ArrayList<>(asList(args)), r -> reply[0] = r);
        return reply[0];
    }

    static String error(Object reply) {
        // Reads index 1 of an error reply, the text that the tests match against.
        return (String) ((List<?>) reply).get(1);
    }

    @Test
    public void keyEventReplyTellsWhetherHandled() throws Exception {
        ChannelMessageHandler handler = new ChannelMessageHandler(new app.util.ResponseHolder(h -> got[0] = h), 0);
        // A JSON reply with handled true gives true, and a null reply counts as not handled.
        handler.onReply(new JSONObject("{\"handled\":true}"));
        assertEquals(true, got[0]);
        handler.onReply(null);
        assertEquals(false, got[0]);
    }

    @Test
    public void emptyReplyCompletesTask() {
        // Kind 8 completes the task callback even when the reply is null.
        new ChannelMessageHandler((app.tasks.TaskCallback) () -> got[0] = 1, 8).onReply(null);
        assertEquals(1, got[0]);
    }

    @Test
    public void billingCallbackReplyIsASuccessOrAnError() {
        ChannelMessageHandler handler = new ChannelMessageHandler(new BillingCallbackApi.Reply() {
            public void success() { got[0] = "ok"; }
            public void error(Throwable e) { got[0] = e; }
        }, 2);
        // A one-item list holding null means success, a three-item list becomes a ChannelError
        // with that code, and a null reply becomes the channel-error code.
        handler.onReply(asList((Object) null));
        assertEquals("ok", got[0]);
        handler.onReply(asList("code", "message", null));
        assertEquals("code", ((BillingMessages.ChannelError) got[0]).code);
        handler.onReply(null);
        assertEquals("channel-error", ((BillingMessages.ChannelError) got[0]).code);
    }

    @Test
    public void readyImageIsCountedAndTakenIn() {
        androidx.camera.core.e_2 reader = new androidx.camera.core.e_2();
        new ChannelMessageHandler(reader, 1).onImageAvailable(() -> () -> { });
        // Kind 1 adds the image to the reader's list and leaves field c at 0.
        assertEquals(asList(1, 0), asList(reader.images.size(), reader.c));
    }

    @Test
    public void postviewImageGoesToTheRequest() {
        PostviewCapture capture = new PostviewCapture();
        capture.request = "request";
        capture.output = new CaptureOutput(result -> got[0] = result.request);
        // When a request is set, the result handed to the output carries that request.
        new ChannelMessageHandler(capture, 3).onImageAvailable(() -> () -> { });
        assertEquals("request", got[0]);
    }

    @Test
    public void billingResultRepliesWithEmptyValue() {
        // The response copies code 3 as a Long and leaves its value empty.
        new ChannelMessageHandler((StringResultCallback) r -> got[0] = r, 4).replyWithBillingResult(new a_2(3, "x"));
        BillingMessages.StringResponse response = (BillingMessages.StringResponse) got[0];
        assertEquals(asList("", 3L), asList(response.value, response.billingResult.responseCode));
    }

    static BillingMessages.PurchaseHistoryRecordMessage history(String json, String signature) throws Exception {
        // Runs one purchase history record through kind 4 and returns the first message built from
        // it; the collector keeps each response it receives.
        PurchaseHistoryCollector collector = new PurchaseHistoryCollector(new ArrayList<>(), r -> { });
        new ChannelMessageHandler(collector, 4).replyWithPurchaseHistory(new a_2(0, ""),
                new ArrayList<>(asList(new PurchaseHistoryRecord(json, signature))));
        return (BillingMessages.PurchaseHistoryRecordMessage) ((BillingMessages.PurchaseHistoryResponse) collector.responses.get(0)).purchases.get(0);
    }

    @Test
    public void purchaseHistoryIsReadFromItsJson() throws Exception {
        var record = history("{\"purchaseToken\":\"t\",\"productId\":\"p\",\"quantity\":2}", "s");
        assertEquals(asList("t", "s", asList("p"), 2L), asList(record.purchaseToken, record.signature, record.products, record.quantity));
        // When both are present, token wins over purchaseToken and productIds wins over productId;
        // a missing quantity comes out as 1.
        record = history("{\"token\":\"a\",\"purchaseToken\":\"b\",\"productIds\":[\"x\"],\"productId\":\"p\"}", "s");
        assertEquals(asList("a", asList("x"), 1L), asList(record.purchaseToken, record.products, record.quantity));
        // A record with no fields at all fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> history("{}", null));
    }

    @Test
    public void applySubmitsTheCaptureRequest() throws Exception {
        CompleterRef handle = new CompleterRef(), submitted = new CompleterRef();
        // The handle completes with a request handle that returns submitted, so apply gives back
        // that same completer.
        handle.complete((CaptureRequestHandle) () -> submitted);
        assertSame(submitted, new ChannelMessageHandler(handle, 0).apply(null));
    }

    @Test
    public void thenRunsTheQueuedWork() {
        var next = Tasks.forResult(1);
        // then with a null argument returns exactly the task that the callable yields.
        assertSame(next, new ChannelMessageHandler((app.crashlytics.TaskCallable) () -> next, 0).then(null));
    }

    @Test
    public void surfaceOutputKeepsItsCloseCompleter() {
        var output = new app.processing.SurfaceOutput();
        CompleterRef completer = new CompleterRef();
        // Kind 23 stores the completer on the output as its closeCompleter.
        new ChannelMessageHandler(output, 23).attachCompleter(completer);
        assertSame(completer, output.closeCompleter);
    }

    @Test
    public void audioReleaseClosesTheStream() {
        CompleterRef completer = new CompleterRef();
        // With the inline executor, kind 2 runs the source's second argument and completes the
        // completer before attachCompleter returns.
        new ChannelMessageHandler(new app.audio.AudioSource(Runnable::run, () -> got[0] = 1), 2).attachCompleter(completer);
        assertTrue(completer.isDone());
        assertEquals(1, got[0]);
    }

    @Test
    public void cameraSelectorIsRegisteredWithItsLensFacing() {
        CameraSelectorHostApi api = new CameraSelectorHostApi(ids);
        // Id 4 gets a selector whose first filter has lens facing 1, and a facing of -1 is
        // rejected with an error reply.
        assertEquals(NONE, reply(api, 9, 4, 1));
        assertEquals(1, ((app.cameraimpl.LensFacingFilter) ((LensSelection) ids.getInstance(4)).filters.iterator().next()).lensFacing);
        assertTrue(error(reply(api, 9, 4, -1)).endsWith("The specified lens facing is invalid."));
    }

    @Test
    public void createdObjectsAreRegisteredAndReadBack() {
        // Kinds 10 and 16 register the extra arguments as a list of Longs under the first id. Kind
        // 15 reads the entry at a given index: id 2 index 0 gives 5, and id 4 index 2 gives 9 out
        // of 7, 8 and 9.
        assertEquals(NONE, reply(new CameraControlApi(ids), 10, 1, 2, 3));
        reply(new CameraPermissionApi(ids), 11, 2, 5);
        reply(new ExposureApi(ids), 16, 3, 1, 2, null);
        reply(new TransformationHostApi(ids), 18, 4, 7, 8, 9);
        assertEquals(asList(asList(2L, 3L), asList(1L, 2L, null)), asList(ids.getInstance(1), ids.getInstance(3)));
        assertEquals(asList(5L), reply(new CameraStateApi(ids), 15, 2, 0));
        assertEquals(asList(9L), reply(new CameraStateApi(ids), 15, 4, 2));
    }

    @Test
    public void imagesAndRecordingsAreClosed() {
        ids.register(1, (d_2) () -> got[0] = 1);
        ids.register(2, (AutoCloseable) () -> got[0] = 2);
        // Kind 12 closes the d_2 under id 1 and kind 17 closes the AutoCloseable under id 2, and
        // each close writes its id into got.
        assertEquals(NONE, reply(new CameraCloseApi(ids), 12, 1));
        assertEquals(1, got[0]);
        assertEquals(NONE, reply(new app.media.RecordingHostApi(ids), 17, 2));
        assertEquals(2, got[0]);
    }

    @Test
    public void liveDataIsObservedForTheOwner() {
        LifecycleApi api = new LifecycleApi(ids);
        var liveData = new androidx.lifecycle.s_2();
        ids.register(1, liveData);
        ids.register(2, new androidx.lifecycle.v_2() { });
        // Without a lifecycle owner the call fails. Once an owner is set, the observer under id 2
        // is added to the live data with that owner.
        assertTrue(error(reply(api, 13, 1, 2)).contains("LifecycleOwner must be set"));
        api.lifecycleOwner = new androidx.lifecycle.n_2() { };
        assertEquals(NONE, reply(api, 13, 1, 2));
        assertSame(api.lifecycleOwner, liveData.observers.get(ids.getInstance(2)));
    }

    @Test
    public void rotationIsSentOnlyWhenChanged() {
        VideoRecorder recorder = new VideoRecorder();
        ids.register(1, recorder);
        // A rotation of 0 leaves sentRotation at -1, while a rotation of 3 is sent and recorded.
        assertEquals(NONE, reply(new ZoomApi(ids), 14, 1, 0));
        assertEquals(-1, recorder.sentRotation);
        reply(new ZoomApi(ids), 14, 1, 3);
        assertEquals(3, recorder.sentRotation);
    }

    @Test
    public void reloadedUserIsSentAndKept() {
        new firebasecore.FirebaseAppHandle("app", "id");
        var user = new app.authimpl.UserAccountImpl("app");
        AuthPlugin.cachedUsers.put("uid", user);
        // Kind 20 replies with the user cached under uid.
        assertEquals(asList(user), reply(new UserHostApi(), 20, "uid"));
    }

    @Test
    public void secondFactorSignInFailsWithoutTheService() {
        Object[] args = {new AuthMessages.ResolverRef("r"), new AuthMessages.PhoneCredentialData("id", "1"), "f"};
        // With no resolver stored under r, the call fails with a message about multi-factor
        // sign-in; with a resolver stored, it fails as not available.
        assertTrue(error(reply(new AuthPlugin(), 21, args)).contains("No multi-factor sign-in"));
        AuthPlugin.resolvers.put("r", new app.auth.FactorResolver());
        assertTrue(error(reply(new AuthPlugin(), 21, args)).contains("not available"));
    }
}
