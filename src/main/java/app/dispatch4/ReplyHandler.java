/*
 * Bundles several small callbacks behind one class by storing an integer kind and two untyped
 * references, owner and payload, which each method casts to the types its role expects. A billing
 * setup result is forwarded at most once. An alternative billing choice is converted into a
 * message and sent over a named message channel. dispatch picks one of four future-resolving
 * behaviours by kind, and getResult reads stored events for a destination. A mismatched kind,
 * owner or payload shows up only as a ClassCastException at the cast.
 */
package app.dispatch4;

import capture.CaptureConfig;

import android.content.Context;
import android.os.SystemClock;

import executors.ExecutorUtil;
import flash.ScreenFlash;
import futures.CallbackToFuture;
import guard.SyncGuard;
import messaging.MessageChannel;
import messaging.Messenger;
import purchase.Converters;
import purchase.EmptyReply;
import purchase.Messages;
import purchase.PurchasePlugin;
import setup.SetupCallback;
import setup.SetupClient;
import setup.SetupState;
import tasks.CompositeTask;
import text.StringUtil;
import transport.Destination;
import upload.UploadTask;
import userchoice.ChoiceDetails;
import video.SessionStarter;
import video.StreamUpdateCallback;
import video.StreamUpdater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class ReplyHandler
    implements CallbackToFuture.Resolver, SyncGuard.Section {

  /**
   * Only dispatch reads this: 0, 1 and 4 have their own cases, and every other value falls to the
   * default branch.
   */
  public final int kind;
  public final Object owner;
  public final Object payload;

  public ReplyHandler(int kind, Object owner, Object payload) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  // Only the first result is forwarded; later ones are dropped.
  public void onBillingSetupFinished(SetupClient.SetupResult result) {
    SetupCallback callback = (SetupCallback) payload;
    // The flag lives on the shared SetupState, so every handler built with the same owner competes
    // for it, and a handler that finds it already false drops its result.
    if (((SetupState) owner).pending.compareAndSet(true, false)) {
      callback.onResult(result);
    }
  }

  public void sendAlternativeBillingChoice(ChoiceDetails dispatchChoice) {
    ((PurchasePlugin) owner).getClass();
    String transactionToken = dispatchChoice.json.optString("externalTransactionToken");
    String originalId = dispatchChoice.json.optString("originalExternalTransactionId");
    // optString gives an empty string for a missing key, so an absent original id becomes null,
    // while a missing token stays an empty string.
    if (originalId.isEmpty()) {
      originalId = null;
    }

    List<Messages.ProductMessage> products;
    if (dispatchChoice.products.isEmpty()) {
      products = Collections.emptyList();
    } else {
      products = new ArrayList<>();
      for (ChoiceDetails.Product item : (ArrayList<ChoiceDetails.Product>) dispatchChoice.products) {
        String productId = item.id;
        Messages.ProductType billingPeriod = Converters.toProductType(item.type);
        Messages.ProductMessage product = new Messages.ProductMessage();
        // A null id aborts the whole conversion with IllegalStateException, so nothing is sent for
        // this choice.
        if (productId == null) {
          throw new IllegalStateException("Nonnull field \"id\" is null.");
        }
        product.id = productId;
        product.token = item.token;
        product.type = billingPeriod;
        products.add(product);
      }
    }

    Messages.ChoiceMessage wrapped = new Messages.ChoiceMessage();
    wrapped.originalTransactionId = originalId;
    if (transactionToken == null) {
      throw new IllegalStateException(
          "Nonnull field \"externalTransactionToken\" is null.");
    }
    wrapped.transactionToken = transactionToken;
    if (products == null) {
      throw new IllegalStateException("Nonnull field \"products\" is null.");
    }
    wrapped.products = products;

    EmptyReply callback = new EmptyReply();
    Messages.CallbackApi channel = (Messages.CallbackApi) payload;
    channel.getClass();
    Messages.Codec responseCodec = Messages.Codec.INSTANCE;
    Messenger messageCodec = channel.messenger;
    // A new channel is built on each call from the callback API's messenger, and the shared codec
    // decodes the reply, which goes to a SessionStarter wrapping an EmptyReply.
    MessageChannel basicChannel =
        new MessageChannel<>(
            messageCodec,
            "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling",
            responseCodec,
            null);
    // The choice message travels as the single element of the argument list.
    ArrayList arg = new ArrayList();
    arg.add(wrapped);
    basicChannel.send(arg, new SessionStarter(callback, 3));
  }

  // kind selects which resolver this instance acts as.
  @Override
  public Object dispatch(
      CallbackToFuture.CompleterRef completer) {
    switch (kind) {
      case 0:
        CameraInitializer initializer = (CameraInitializer) owner;
        initializer.getClass();
        // The start time is taken before scheduling and passed to InitTask along with attempt
        // number 1, so timing covers the queue delay.
        long begin = SystemClock.elapsedRealtime();
        Context context = (Context) payload;
        Executor executor = initializer.executor;
        executor.execute(new InitTask(1, begin, initializer, context, completer, executor));
        return "CameraX initInternal";

      case 1:
        ((AtomicReference) owner).set(completer);
        return StringUtil.join(new StringBuilder(), (String) payload, "-cancellation");

      case 4:
        ((StreamUpdater) owner).getClass();
        // The completer's hash code is stored as a session tag and also ends the returned tag in
        // hex, e.g. 255 gives "...streamUpdate[0xff]".
        Integer hash = completer.hashCode();
        CaptureConfig.Builder parent = (CaptureConfig.Builder) payload;
        String key = "androidx.camera.video.VideoCapture.streamUpdate";
        parent.session.tags.values.put(key, hash);

        // Shared by the cancel task and the session callback so both see the same cancellation
        // state.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        StreamUpdateCallback remove = new StreamUpdateCallback(cancelled, completer, parent);
        // The direct executor runs the cancel listener on whichever thread cancels the future.
        completer.addCancelListener(
            new CompositeTask(cancelled, parent, remove, 8), ExecutorUtil.directExecutor());
        parent.session.addCallback(remove);
        return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
            completer.hashCode());

      default:
        ((ScreenFlash.Callback) owner)
            .getClass();
        // Flash-start work is posted to the main thread with the owner, the payload reference and
        // the completer, and this method returns without waiting for it.
        ExecutorUtil.mainThreadExecutor()
            .execute(
                new CompositeTask(
                    this.owner,
                    (AtomicReference) this.payload,
                    completer,
                    15));
        return "OnScreenFlashStart";
    }
  }

  @Override
  public Object getResult() {
    // kind plays no part here; the destination comes from payload and the store from the owning
    // UploadTask.
    return ((UploadTask) owner).store.readEvents((Destination) payload);
  }
}
