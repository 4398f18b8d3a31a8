/*
 * Routes callbacks from several plugin bridges through one class. The constructor pairs a target
 * object with an integer kind, and each callback method casts target to the type that the kind, or
 * the method alone, expects and runs the matching branch. onMessage decodes positional argument
 * lists from a message channel and converts numeric ids to Long, keeping nulls. It then calls
 * camera, auth or local-authentication logic and replies with a list whose first element is the
 * result, or with the list built by PigeonSetup.wrapError. onReply and onImageAvailable handle
 * channel replies and image readers, the two billing methods turn billing data into message
 * objects, and a kind paired with the wrong target fails at the cast.
 */
package app.pigeon;

import firebasecore.FirebaseAppHandle;
import app.asyncfn.AsyncTransform;
import app.audio.AudioSource;
import app.auth.FactorResolver;
import app.auth.PhoneAssertion;
import app.auth.PigeonSender;
import app.auth.UserAccount;
import app.auth.UserRefreshContinuation;
import app.authimpl.UserAccountImpl;
import app.authlisteners.CompletionForwarder;
import app.authplugin.AuthCallback;
import app.authplugin.AuthMessages;
import app.authplugin.AuthPlugin;
import app.authplugin.AuthResultCallback;
import app.authplugin.TaskCompletionListener;
import app.authplugin.UserHostApi;
import app.billing.BillingCallbackApi;
import app.billing.BillingMessages;
import app.billing.BillingTranslator;
import app.billing.PurchaseHistoryCollector;
import app.billing.StringResultCallback;
import app.biometric.BiometricAvailability;
import app.biometric.PromptLauncher;
import app.cameraimpl.ImageReaderProxy;
import app.cameraimpl.LensFacingFilter;
import app.camerainterop.CameraControlInterop;
import app.camerainterop.CameraInfoInterop;
import app.camerainterop.CaptureRequestOptions;
import app.capture.CaptureOutput;
import app.capture.CaptureRequestHandle;
import app.capture.ImageProxyResult;
import app.capture.PostviewCapture;
import app.content.ContextHelper;
import app.crashlytics.TaskCallable;
import app.dispatch4.CallbackRouter;
import app.dispatch4.CameraControl;
import app.dispatch4.CameraLog;
import app.dispatch4.LensSelection;
import app.dispatch4.VideoRecorder;
import app.errors.AuthException;
import app.futures.CallbackToFuture;
import app.futureutil.FutureCallbacks;
import app.futureutil.FutureResult;
import app.keyevent.KeyEventChannel;
import app.localauth.AuthResultReply;
import app.localauth.AuthenticationHelper;
import app.localauth.LocalAuthHandler;
import app.localauth.LocalAuthMessages;
import app.media.RecordingHostApi;
import app.messaging.ChannelReply;
import app.messaging.ChannelRequest;
import app.pool.Preconditions;
import app.processing.SurfaceOutput;
import app.runnables.TaskRunnable;
import app.tasks.TaskCallback;
import app.util.ResponseHolder;

import app.cameraplugin.AndroidSdkApi;
import app.cameraplugin.CameraCloseApi;
import app.cameraplugin.CameraControlApi;
import app.cameraplugin.CameraControlFutureCallback;
import app.cameraplugin.CameraControlFutureHostApi;
import app.cameraplugin.CameraInfoCallback;
import app.cameraplugin.CameraPermissionApi;
import app.cameraplugin.CameraSelectorHostApi;
import app.cameraplugin.CameraStateApi;
import app.cameraplugin.CaptureRequestCallback;
import app.cameraplugin.CaptureRequestFutureCallback;
import app.cameraplugin.CaptureRequestOptionsHostApi;
import app.cameraplugin.ExposureApi;
import app.cameraplugin.InstanceManager;
import app.cameraplugin.LifecycleApi;
import app.cameraplugin.PigeonSetup;
import app.cameraplugin.SensorOrientationApi;
import app.cameraplugin.TransformationHostApi;
import app.cameraplugin.ZoomApi;

import android.app.Activity;
import android.app.KeyguardManager;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.util.Log;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback object for channel messages, channel replies, image availability,
 * future completers and task continuations; {@link #kind} selects the behaviour.
 */
public final class ChannelMessageHandler
  implements ChannelRequest.MessageHandler, ChannelRequest.ReplyHandler,
             ImageReaderProxy.OnImageAvailableListener, Continuation,
             CallbackToFuture.CompleterCallback, AsyncTransform
{
  /**
   * Selects the branch in onReply, onImageAvailable, attachCompleter and onMessage; a value that
   * no case names falls into that method's default branch, so one number means different things in
   * different methods.
   */
  public final int kind;
  /**
   * Receiver for the chosen branch, stored untyped and cast on every call; the branch's cast
   * throws ClassCastException if it does not match the kind.
   */
  public final Object target;

  /**
   * Neither argument is checked here, so a bad target or kind surfaces only when a callback first
   * fires.
   */
  public ChannelMessageHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Kind 0 reports a key event's handled flag, kind 8 signals task completion, and any other kind
   * is treated as a reply to a billing-callback message.
   */
  @Override public void onReply(Object message) {
    switch (kind) {
      case 0:
      {
        // Defaults to not handled, so a null reply or one whose JSON lacks a boolean "handled" key
        // still reaches the handler, as false.
        boolean handled = false;
        if (message != null) {
          try {
            JSONObject jsonMessage = (JSONObject) message;
            handled = jsonMessage.getBoolean("handled");
          } catch (JSONException e) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
          }
        }

        // The handler is told in every path, so the key event is never left waiting on a reply.
        ResponseHolder holder = (ResponseHolder) this.target;
        holder.handler.onKeyEventHandled(handled);
        return;
      }
      // The message content is ignored; only the arrival of the reply matters for this kind.
      case 8:
        ((TaskCallback) target).onComplete();
        return;
      default:
      {
        var owner = (BillingCallbackApi.Reply) target;
        // A list reply carries an error as code, message and details, and is a success when it
        // holds one element. Any other reply, null included, is reported as a connection error on
        // the disconnect channel.
        if (message instanceof List) {
          List list = (List) message;
          // For example, a three-element list such as code, message and details becomes a
          // ChannelError, while a one-element list counts as success.
          if (list.size() > 1) {
            owner.error(new BillingMessages.ChannelError(
                    (String) list.get(0), (String) list.get(1), list.get(2)));
          } else {
            owner.success();
          }
        } else {
          owner.error(BillingMessages.createConnectionError(
                  "dev.flutter.pigeon.in_app_purchase_android."
                          + "InAppPurchaseCallbackApi." + "onBillingServiceDisconnected"));
        }
        return;
      }
    }
  }

  /**
   * Kind 1 passes the reader to the owner after counting it, and any other kind treats the reader
   * as the postview source of a capture.
   */
  @Override public void onImageAvailable(ImageReaderProxy imageReader) {
    switch (kind) {
      case 1: {
        androidx.camera.core.e_2 owner = (androidx.camera.core.e_2) target;
        // The counter on the owner is bumped while holding the owner's a field as the lock, and
        // this is done before i is called with the reader.
        synchronized (owner.a) {
          owner.c++;
        }
        owner.i(imageReader);
        return;
      }
      default: {
        PostviewCapture postviewCapture = (PostviewCapture) target;
        androidx.camera.core.d_2 imageProxy;
        try {
          // A null image means nothing new is ready, so the callback returns without touching the
          // request.
          imageProxy = imageReader.acquireLatestImage();
          if (imageProxy == null) {
            return;
          }
          // With no pending request the image has no consumer, so it is closed here to give its
          // buffer back to the reader.
          if (postviewCapture.request == null) {
            CameraLog.warn("CaptureNode",
                    "Postview image is closed due to request completed or aborted");
            imageProxy.close();
            return;
          }
          CaptureOutput captureOutput = postviewCapture.output;
          Objects.requireNonNull(captureOutput);
          // The image is paired with the current request so the consumer can tell which capture
          // the postview belongs to.
          captureOutput.postviewConsumer.accept(
                  new ImageProxyResult(postviewCapture.request, imageProxy));
        } catch (IllegalStateException e) {
          // Only IllegalStateException from acquiring or forwarding is caught and logged; the
          // callback then returns without delivering an image.
          CameraLog.error("CaptureNode",
                  "Failed to acquire latest image of postview", e);
        }
      }
    }
  }

  /**
   * Converts the billing result into a message, wraps it in a StringResponse and passes it to the
   * target's success callback.
   */
  public void replyWithBillingResult(com.android.billingclient.api.a_2 billingResult) {
    BillingMessages.BillingResultMessage convertedResult = BillingTranslator.fromBillingResult(billingResult);
    BillingMessages.StringResponse response = new BillingMessages.StringResponse();
    response.billingResult = convertedResult;
    response.value = "";
    ((StringResultCallback) this.target).success(response);
  }

  /**
   * Turns each purchase history record into a message, fails on the first record that lacks
   * required data, then prepends the response to the collector's list and sends that list.
   */
  public void replyWithPurchaseHistory(com.android.billingclient.api.a_2 billingResult,
          ArrayList purchases) {
    BillingMessages.BillingResultMessage billingResultMessage = BillingTranslator.fromBillingResult(billingResult);

    List purchaseList;

    // A null purchase list becomes an empty list, so the reply still carries a purchases field.
    if (purchases == null) {
      purchaseList = Collections.emptyList();
    } else {
        ArrayList purchaseMessages = new ArrayList<BillingMessages.PurchaseHistoryRecordMessage>();

        for (PurchaseHistoryRecord record : (ArrayList<PurchaseHistoryRecord>)purchases) {
        // Read with optLong, so a missing purchaseTime yields zero instead of an exception.
        Long purchaseTime = record.c.optLong("purchaseTime");

        JSONObject jSONObject = record.c;
        // The "token" key wins; "purchaseToken" is read only as the fallback value when "token" is
        // absent.
        String purchaseToken = jSONObject.optString("token", jSONObject.optString("purchaseToken"));

        ArrayList productIds = new ArrayList<String>();
        // An array of product ids takes priority; a single "productId" is used only when no
        // "productIds" key exists, and with neither key the product list stays empty.
        if (jSONObject.has("productIds")) {
          JSONArray ids = jSONObject.optJSONArray("productIds");
          if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
              String id = ids.optString(i);
              productIds.add(id);
            }
          }
        } else if (jSONObject.has("productId")) {
          String sku = jSONObject.optString("productId");
          productIds.add(sku);
        }

        String developerPayload = jSONObject.optString("developerPayload");
        // A missing quantity counts as one purchase.
        Long quantity = (long)jSONObject.optInt("quantity", 1);

        var message = new BillingMessages.PurchaseHistoryRecordMessage();
        message.quantity = quantity;
        message.purchaseTime = purchaseTime;
        message.developerPayload = developerPayload;

        // originalJson, purchaseToken and signature are checked in that order, and the first null
        // one throws, which stops the loop and sends no reply for the whole batch.
        String originalJson = record.a;

        if (originalJson != null) {
          message.originalJson = originalJson;
          if (purchaseToken != null) {
            message.purchaseToken = purchaseToken;
            String signature = record.b;

            if (signature != null) {
              message.signature = signature;
              message.products = productIds;
              purchaseMessages.add(message);
            } else {
              throw new IllegalStateException("Nonnull field \"signature\" is null.");
            }
          } else {
            throw new IllegalStateException("Nonnull field \"purchaseToken\" is null.");
          }
        } else {
          throw new IllegalStateException("Nonnull field \"originalJson\" is null.");
        }
      }
      // Records keep their input order in the output list.
      purchaseList = purchaseMessages;
    }

    BillingMessages.PurchaseHistoryResponse historyMessage = new BillingMessages.PurchaseHistoryResponse();
    historyMessage.billingResult = billingResultMessage;
    if (purchaseList != null) {
      historyMessage.purchases = purchaseList;
      PurchaseHistoryCollector owner = (PurchaseHistoryCollector) target;
      owner.getClass();
      ArrayList historyList = owner.responses;
      // The new response is inserted at index zero of the collector's list, so the reply sends
      // this response first, ahead of anything already collected.
      historyList.add(0, historyMessage);
      owner.reply.reply(historyList);
    } else {
      throw new IllegalStateException("Nonnull field \"purchases\" is null.");
    }
  }

  /**
   * Blocks on the target future until it yields a capture request handle, then returns the future
   * from that handle's submit; interruption or failure of the wait propagates to the caller.
   */
  @Override public FutureResult apply(Object ignored) throws InterruptedException,
          ExecutionException {
    return ((CaptureRequestHandle)((FutureResult)target).get()).submit();
  }

  /**
   * The finished task passed in is ignored; the next task comes from calling the owner, so the
   * chain continues with whatever task call returns.
   */
  @Override public Object then(Task task) {
    TaskCallable owner = (TaskCallable)target;
    return (Task)owner.call();
  }

  /**
   * Kind 23 stores the completer on the surface output so that it can be completed later, and any
   * other kind hands the completer to an AudioSource task on the source's executor.
   */
  @Override public Object attachCompleter(CallbackToFuture.CompleterRef completer) {
    switch (this.kind) {
      case 23: {
        SurfaceOutput surfaceOutput = (SurfaceOutput) this.target;
        // Nothing is completed here; the future stays pending until the stored completer is used
        // elsewhere.
        surfaceOutput.closeCompleter = completer;
        // The returned string is the label the future-creation helper attaches to the future.
        return "SurfaceOutputImpl close future complete";
      }

      default: {
        AudioSource owner = (AudioSource) target;
        // Work runs on the audio source's own executor rather than on the calling thread.
        owner.executor.execute(new TaskRunnable(20, owner, completer));
        return "AudioSource-release";
      }
    }
  }


  /**
   * Each kind reads its arguments by position from the message list, so the order on the sending
   * side must match these get indices.
   */
  @Override public void onMessage(Object message, ChannelReply channelReply) {
    switch(this.kind) {
      case 5: {
        // This reply is asynchronous: the callback answers only when the camera control's future
        // finishes.
        ArrayList result = new ArrayList();
        ArrayList args = (ArrayList)message;
        Number cameraControlIdNum = (Number) args.get(0);
        Number requestOptionsIdNum = (Number) args.get(1);
        CaptureRequestCallback callback = new CaptureRequestCallback(result, channelReply);
        Long cameraControlId = cameraControlIdNum == null ? null : cameraControlIdNum.longValue();
        Long requestOptionsId = requestOptionsIdNum == null ? null : requestOptionsIdNum.longValue();
        // Unlike the synchronous kinds, errors thrown before the listener is attached here are not
        // wrapped into a reply and propagate out of onMessage.
        var owner = (CaptureRequestOptionsHostApi) (PigeonSetup.CaptureRequestOptionsApi) target;

        owner.getClass();

        CameraControlInterop cameraControl;
        // Unboxing a null cameraControlId throws a NullPointerException here.
        long cameraControlIdValue = cameraControlId;

        InstanceManager manager;
        manager = owner.instanceManager;

        // Both lookups must find live instances; a missing one fails at the following
        // requireNonNull.
        cameraControl = (CameraControlInterop) manager.getInstance(cameraControlIdValue);

        Objects.requireNonNull(cameraControl);

        var requestOptions = (CaptureRequestOptions) manager.getInstance(requestOptionsId);

        Objects.requireNonNull(requestOptions);

        CaptureRequestOptionsHostApi.ContextHolder contextHolder = owner.contextHolder;

        // A context is needed to get the main executor that delivers the future's result.
        if (contextHolder.context != null) {
          FutureResult future = cameraControl.addCaptureRequestOptions(requestOptions);
          CaptureRequestFutureCallback listener = new CaptureRequestFutureCallback(callback);
          Executor mainExecutor = ContextHelper.getMainExecutor(contextHolder.context);

          // The listener runs on the main thread once the camera control finishes applying the
          // options, and it reports through the callback built from the channel reply.
          future.addListener(new FutureCallbacks.CallbackRunnable<>(future, listener), mainExecutor);
        } else {
          throw new IllegalStateException("Context must be set to add capture request options.");
        }

        return;
      }

      // Replies with the sensor orientation of the camera info registered under the given id.
      case 6: {
        SensorOrientationApi caller = (SensorOrientationApi)target;
        ArrayList<Object> resultList = new ArrayList();
        ArrayList args = (ArrayList)message;
        Number cameraInfoIdNum = (Number)args.get(0);

        try {
          Long cameraInfoId = cameraInfoIdNum == null ? null : cameraInfoIdNum.longValue();
          InstanceManager manager = caller.instanceManager;
          CameraInfoInterop cameraInfo = (CameraInfoInterop)manager.getInstance(cameraInfoId);
          Objects.requireNonNull(cameraInfo);

          // The characteristic value is unboxed to int, so a camera that does not report an
          // orientation throws here, and that error is wrapped into the reply.
          int sensorOrientation = cameraInfo.cameraInfoImpl.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
          Long sensorOrientationMessage = (long)sensorOrientation;
          resultList.add(0, sensorOrientationMessage);
        } catch (Throwable e) {
          // Any failure, including a missing instance, is sent back as the wrapped error list
          // instead of escaping the handler.
          resultList = PigeonSetup.wrapError(e);
        }

        channelReply.reply(resultList);
        return;
      }

      // Cancels focus and metering on the identified camera control and replies asynchronously on
      // the main executor when the returned future completes.
      case 7: {
        ArrayList result2 = new ArrayList();
        ArrayList args2 = (ArrayList)message;
        Number cameraControlIdNum = (Number)args2.get(0);
        CameraInfoCallback callback2 = new CameraInfoCallback(result2, channelReply);
        Long cameraControlId = cameraControlIdNum == null ? null : cameraControlIdNum.longValue();
        CameraControlFutureHostApi owner3 =
                (CameraControlFutureHostApi) (PigeonSetup.CameraControlFutureApi)target;
        // Lookup and context handling live in the host API object; no null check on the context is
        // made here, unlike kind 5.
        CameraControl cameraControl = owner3.getCameraControl(cameraControlId);
        CameraControlFutureHostApi.ContextHolder contextHolder = owner3.contextHolder;

        FutureResult future = cameraControl.cancelFocus();
        CameraControlFutureCallback listener = new CameraControlFutureCallback(callback2);
        Executor mainExecutor = ContextHelper.getMainExecutor(contextHolder.context);
        future.addListener(new FutureCallbacks.CallbackRunnable<>(future, listener), mainExecutor);
        return;
      }

      // Builds a camera selector, optionally filtered by lens facing, and registers it under the
      // caller-chosen id.
      case 9: {
        CameraSelectorHostApi hostApi = (CameraSelectorHostApi)target;
        ArrayList result = new ArrayList();
        Number cameraIdNum = (Number)((ArrayList)message).get(0);
        Number lensFacingNum = (Number)((ArrayList)message).get(1);

        int lensFacingValue;
        boolean valid;
        LinkedHashSet converted;
        LensSelection cameraSelector;

        try {
          Long cameraId = cameraIdNum == null ? null : cameraIdNum.longValue();
          Long lensFacing = lensFacingNum == null ? null : lensFacingNum.longValue();
          converted = new LinkedHashSet<>();
          // A null lens facing leaves the filter set empty, so the selector places no restriction
          // on the lens.
          if (lensFacing != null) {
            lensFacingValue = (int)lensFacing.longValue();

            // Minus one is rejected by checkArgument; every other value is accepted as a filter.
            if (lensFacingValue != -1) {
              valid = true;
            } else {
              valid = false;
            }

            Preconditions.checkArgument("The specified lens facing is invalid.", valid);
            converted.add(new LensFacingFilter(lensFacingValue));
          }

          cameraSelector = new LensSelection(converted);
          // Unboxing a null camera id throws NullPointerException, which the catch turns into an
          // error reply.
          long cameraIdValue = cameraId;
          var registry = hostApi.instanceRegistry;
          registry.register(cameraIdValue, cameraSelector);
          // A successful registration replies with a list whose only element is null.
          result.add(0, (Object)null);
        } catch (Throwable e) {
          result = PigeonSetup.wrapError(e);
        }

        channelReply.reply(result);
        return;
      }

      case 10: {
        PigeonSetup.CameraControlHostApi hostApi = (PigeonSetup.CameraControlHostApi)target;
        ArrayList result = new ArrayList();
        Number torchEnabledNum = (Number)((ArrayList) message).get(0);
        Number torchStrengthNum = (Number)((ArrayList) message).get(1);
        Number cookieNum = (Number)((ArrayList) message).get(2);
        // The three numbers are forwarded as Longs, nulls included, and create decides how to use
        // them.
        try {
          Long torchEnabled = torchEnabledNum == null ? null : torchEnabledNum.longValue();
          Long torchStrength = torchStrengthNum == null ? null : torchStrengthNum.longValue();
          Long cookie = cookieNum == null ? null : cookieNum.longValue();
          ((CameraControlApi) hostApi).create(torchEnabled, torchStrength, cookie);
          result.add(0, (Object)null);
        } catch (Throwable e) {
          result = PigeonSetup.wrapError(e);
        }

        channelReply.reply(result);
      return;
      }

      // Same pattern as kind 10 with two arguments: convert, forward to create, reply null or the
      // wrapped error.
      case 11: {
        PigeonSetup.CameraPermissionHostApi hostApi = (PigeonSetup.CameraPermissionHostApi)target;
        ArrayList result = new ArrayList();
        Number cameraIdNum = (Number)((ArrayList) message).get(0);
        Number cookieNum = (Number)((ArrayList) message).get(1);
        try {
          Long cameraId = cameraIdNum == null ? null : cameraIdNum.longValue();
          Long cookie = cookieNum == null ? null : cookieNum.longValue();
          ((CameraPermissionApi) hostApi).create(cameraId, cookie);
          result.add(0, (Object)null);
        } catch (Throwable e) {
          result = PigeonSetup.wrapError(e);
        }

        channelReply.reply(result);
        return;
      }

      // Closes the image proxy registered under the given id; a missing id fails the null check
      // and is reported as an error reply.
      case 12: {
        CameraCloseApi owner2 = (CameraCloseApi)target;
        ArrayList result1 = new ArrayList();
        message = ((ArrayList) message).get(0);
        Number imageProxyIdNum = (Number)message;
        try {
          Long imageProxyId = imageProxyIdNum == null ? null : imageProxyIdNum.longValue();
          InstanceManager manager = owner2.instanceManager;

          AutoCloseable imageProxy = (androidx.camera.core.d_2)manager.getInstance(imageProxyId);
          Objects.requireNonNull(imageProxy);

          imageProxy.close();
          result1.add(0, (Object)null);
        } catch (Throwable e) {
          result1 = PigeonSetup.wrapError(e);
        }

        channelReply.reply(result1);
        return;
      }

      // Observes a registered LiveData with a registered observer, bound to the host's lifecycle
      // owner.
      case 13: {
        var owner3 = (PigeonSetup.LiveDataHostApi)target;
        ArrayList result2 = new ArrayList();
        Number liveDataIdNum = (Number)((ArrayList) message).get(0);
        Number observerIdNum = (Number)((ArrayList) message).get(1);
        try {
          Long liveDataId = liveDataIdNum == null ? null : liveDataIdNum.longValue();
          Long observerId = observerIdNum == null ? null : observerIdNum.longValue();
            LifecycleApi lifecycleApi = (LifecycleApi) owner3;

          androidx.lifecycle.n_2 currentOwner = lifecycleApi.lifecycleOwner;
          InstanceManager instanceManager = lifecycleApi.instanceManager;

          // Without a lifecycle owner the observation would have nothing to bind to, so the
          // request fails with an IllegalStateException that becomes the error reply.
          if (currentOwner != null) {
            androidx.lifecycle.s_2 cameraState = (androidx.lifecycle.s_2)instanceManager.getInstance(liveDataId);

            Objects.requireNonNull(cameraState);

            androidx.lifecycle.n_2 lifecycleOwner = lifecycleApi.lifecycleOwner;
            androidx.lifecycle.v_2 observer = (androidx.lifecycle.v_2) instanceManager.getInstance(observerId);

            Objects.requireNonNull(observer);

              // Both instances are looked up and null-checked before this call, so e always
              // receives non-null arguments here.
              cameraState.e(lifecycleOwner, observer);
            result2.add(0, (Object)null);
          } else {
            throw new IllegalStateException(
                    "LifecycleOwner must be set to observe a LiveData instance.");
          }
        } catch (Throwable e) {
          result2 = PigeonSetup.wrapError(e);
        }

        channelReply.reply(result2);
       return;
      }

      // Applies a setting from the second argument to the registered VideoRecorder and notifies it
      // only when applySetting reports a change.
      case 14: {
        ZoomApi owner4 = (ZoomApi)target;
        ArrayList result3 = new ArrayList();
        Number recorderIdNum = (Number)((ArrayList) message).get(0);
        Number linearZoomNum = (Number)((ArrayList) message).get(1);
        try {
          Long recorderId = recorderIdNum == null ? null : recorderIdNum.longValue();
          Long linearZoom = linearZoomNum == null ? null : linearZoomNum.longValue();
          InstanceManager manager1 = owner4.instanceManager;
          VideoRecorder recorder = (VideoRecorder)manager1.getInstance(recorderId);
          Objects.requireNonNull(recorder);
          // A null second argument throws when unboxed, and the catch reports it as an error
          // reply.
          if (recorder.applySetting(linearZoom.intValue())) {
            recorder.notifyUpdated();
          }

          result3.add(0, (Object)null);
        } catch (Throwable e) {
          result3 = PigeonSetup.wrapError(e);
        }

        channelReply.reply(result3);
        return;
      }

      // Asks the host for a value from a camera control id and an optional second argument, and
      // replies with that value.
      case 15: {
        PigeonSetup.CameraStateHostApi hostApi = (PigeonSetup.CameraStateHostApi)target;
        ArrayList result4 = new ArrayList();
          Long exposureCompensation = null;
        Number cameraControlIdNum = (Number)((ArrayList) message).get(0);
        Number exposureCompensationNum = (Number)((ArrayList) message).get(1);
        try {
          Long cameraControlId = cameraControlIdNum == null ? null : cameraControlIdNum.longValue();
          // The second argument stays null when absent, so getResult sees null rather than zero.
          if(exposureCompensationNum != null) {
            exposureCompensation = exposureCompensationNum.longValue();
          }

          CameraStateApi owner5 = (CameraStateApi)hostApi;
          result4.add(0, owner5.getResult(cameraControlId, exposureCompensation));
        } catch (Throwable e) {
          result4 = PigeonSetup.wrapError(e);
        }

        channelReply.reply(result4);
        return;
      }

      // Four positional ids are converted and passed unchanged to create; the reply carries null
      // on success.
      case 16: {
        PigeonSetup.ExposureHostApi hostApi = (PigeonSetup.ExposureHostApi)target;
        ArrayList result5 = new ArrayList();
        Number zoomRatioNum = (Number)((ArrayList) message).get(0);
        Number observerIdNum = (Number)((ArrayList) message).get(1);
        Number cameraSelectorIdNum = (Number)((ArrayList) message).get(2);
        Number cookieNum = (Number)((ArrayList) message).get(3);
        try {
          Long zoomRatio = zoomRatioNum == null ? null : zoomRatioNum.longValue();
          Long observerId = observerIdNum == null ? null : observerIdNum.longValue();
          Long cameraSelectorId = cameraSelectorIdNum == null ? null : cameraSelectorIdNum.longValue();
          Long cookie = cookieNum == null ? null : cookieNum.longValue();
          ((ExposureApi) hostApi).create(zoomRatio, observerId, cameraSelectorId, cookie);
          result5.add(0, (Object)null);
        } catch (Throwable e) {
          result5 = PigeonSetup.wrapError(e);
        }

        channelReply.reply(result5);
        return;
      }

      // Closes the recording the host returns for the given id; any failure, including a null id,
      // is replied as a wrapped error.
      case 17: {
        RecordingHostApi hostApi = (RecordingHostApi)target;
        ArrayList result6 = new ArrayList();
        Number recordingIdNum = (Number)((ArrayList)message).get(0);
        try {
          Long recordingId = recordingIdNum == null ? null : recordingIdNum.longValue();
          hostApi.getRecording(recordingId).close();
          result6.add(0, (Object)null);
        } catch (Throwable e) {
          result6 = PigeonSetup.wrapError(e);
        }

        channelReply.reply(result6);
        return;
      }

      // The four arguments reach create in message order, so swapping positions on the sending
      // side would silently pass the wrong values.
      case 18: {
        TransformationHostApi hostApi = (TransformationHostApi)target;
        ArrayList result7 = new ArrayList();
        Number targetTransformationIdNum = (Number)((ArrayList)message).get(0);
        Number rotationDegreesNum = (Number)((ArrayList)message).get(1);
        Number cookieNum = (Number)((ArrayList)message).get(2);
        Number receiverIdNum = (Number)((ArrayList)message).get(3);
        try {
          Long targetTransformationId = targetTransformationIdNum == null ? null : targetTransformationIdNum.longValue();
          Long rotationDegrees = rotationDegreesNum == null ? null : rotationDegreesNum.longValue();
          Long cookie = cookieNum == null ? null : cookieNum.longValue();
          Long receiverId = receiverIdNum == null ? null : receiverIdNum.longValue();
          hostApi.create(targetTransformationId, rotationDegrees, cookie, receiverId);
          result7.add(0, (Object)null);
        } catch (Throwable e) {
          result7 = PigeonSetup.wrapError(e);
        }

        channelReply.reply(result7);
        return;
      }

      // Replies true when the device runs an Android version below Q and false otherwise; the host
      // object is only touched by getClass.
      case 19: {
        PigeonSetup.SdkHostApi hostApi = (PigeonSetup.SdkHostApi)target;
        ArrayList result = new ArrayList();
        try {
          ((AndroidSdkApi) hostApi).getClass();
          result.add(0, (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q));
        } catch (Throwable e) {
          result = PigeonSetup.wrapError(e);
        }

        channelReply.reply(result);
        return;
      }

      // Looks up a cached user by uid, runs a refresh task chained through
      // UserRefreshContinuation, and replies when that task completes.
      case 20: {
        ArrayList result9 = new ArrayList();
        String uid = (String)((ArrayList) message).get(0);
        AuthCallback callback = new AuthCallback(result9, channelReply);
        UserHostApi instance = (UserHostApi) (AuthMessages.UserApi) target;
        instance.getClass();
        // The account must already be cached under this uid; the check on the next line fails for
        // a missing one, and the error is not wrapped into a reply.
        UserAccount account = (UserAccount) AuthPlugin.cachedUsers.get(uid);
        com.google.android.gms.common.internal.q_2.h(account);
        UserAccountImpl user = (UserAccountImpl)account;
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseAppHandle.getInstance(user.appInfo.appName));
        firebaseAuth.getClass();
        // The task is started on firebaseAuth's e member with the user and firebaseAuth's k
        // member, and its completion is reported by TaskCompletionListener with code 6.
        firebaseAuth.e.zza(user, firebaseAuth.k).continueWithTask(new UserRefreshContinuation(firebaseAuth))
                .addOnCompleteListener(new TaskCompletionListener(callback, 6));
        return;
      }

      // Completes a multi-factor sign-in with a phone code for the referenced resolver, replying
      // through an AuthResultCallback.
      case 21: {
        ArrayList result = new ArrayList();

        AuthMessages.ResolverRef resolverRef = (AuthMessages.ResolverRef)((ArrayList) message).get(0);
        AuthMessages.PhoneCredentialData credentialData =
                (AuthMessages.PhoneCredentialData)((ArrayList) message).get(1);
        String uid = (String)((ArrayList) message).get(2);
        AuthResultCallback callback4 = new AuthResultCallback(result,  channelReply);
        ((AuthPlugin) (AuthMessages.MultiFactorApi) target).getClass();

        FactorResolver resolver;
        try {
          // A resolver that cannot be found ends the call with an error reply, and no credential
          // is built.
          resolver = AuthPlugin.getResolver(resolverRef);
        } catch (AuthException e) {
          callback4.error(e);
          return;
        }

        PigeonSender credential = PigeonSender.create(credentialData.verificationId, credentialData.verificationCode);
        // The phone credential is wrapped as an assertion and resolved together with the uid, and
        // CompletionForwarder with code 7 sends the outcome back.
        resolver.resolve(new PhoneAssertion(credential), uid)
                .addOnCompleteListener(new CompletionForwarder(callback4, 7));
        return;
      }

      // Starts local authentication after checks that each send a specific error result: a run
      // already in progress, no usable activity, or no available authenticator.
      default: {
        ArrayList result10 = new ArrayList();
        LocalAuthMessages.AuthOptions options = (LocalAuthMessages.AuthOptions)((ArrayList)message).get(0);
        LocalAuthMessages.AuthStrings strings = (LocalAuthMessages.AuthStrings)((ArrayList) message).get(1);
        AuthResultReply resultReply = new AuthResultReply(result10, channelReply);
        LocalAuthHandler owner2 = (LocalAuthHandler)target;
        // The shared flag lets only one authentication run at a time; a second request while it is
        // set gets ERROR_ALREADY_IN_PROGRESS right away.
        AtomicBoolean isAuthenticating = owner2.authInProgress;

        if (isAuthenticating.get()) {
          resultReply.send(LocalAuthMessages.AuthResult.ERROR_ALREADY_IN_PROGRESS);
        } else {
          Activity currentActivity = owner2.activity;
          // A finishing activity cannot host the prompt, so it is treated the same as having no
          // activity.
          if (currentActivity != null && !currentActivity.isFinishing()) {
            if (owner2.activity == null) {
              resultReply.send(LocalAuthMessages.AuthResult.ERROR_NOT_FRAGMENT_ACTIVITY);
            } else {
              KeyguardManager keyguardManager = owner2.keyguardManager;

              // A secure lock screen always counts; otherwise a biometric must be usable.
              boolean canAuth;
              if (keyguardManager == null ? true : !keyguardManager.isDeviceSecure()) {
                BiometricAvailability biometricManager = owner2.biometricManager;
                if (biometricManager == null || biometricManager.canAuthenticate(255) != 0) {
                  canAuth = false;
                } else {
                  canAuth = true;
                }
              } else {
                canAuth = true;
              }

              if (canAuth == false) {
                resultReply.send(LocalAuthMessages.AuthResult.ERROR_NOT_AVAILABLE);
              } else {

                // The flag is set before the prompt starts, so a request arriving during setup is
                // also rejected as already in progress.
                isAuthenticating.set(true);
                // The router receives the owner and the reply, so the outcome of the prompt is
                // sent back through resultReply.
                CallbackRouter completionHandler = new CallbackRouter(6, owner2, resultReply);
                boolean allowCredentials;

                // Device credentials are allowed only when the options do not demand biometrics
                // and the device can use them.
                if (!options.biometricOnly) {
                  boolean deviceSecure;
                  // Below Android R the secure-keyguard state decides this; from R on, the
                  // biometric manager is asked instead.
                  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    KeyguardManager keyguard = owner2.keyguardManager;
                    if (keyguard != null) {
                      deviceSecure = keyguard.isDeviceSecure();
                    } else {
                      deviceSecure = false;
                    }
                  } else {
                    BiometricAvailability biometricManager = owner2.biometricManager;
                    if (biometricManager != null && biometricManager.canAuthenticate(32768) == 0) {
                      deviceSecure = true;
                    } else {
                      deviceSecure = false;
                    }
                  }
                  allowCredentials = deviceSecure;
                } else {
                  allowCredentials = false;
                }

                // The helper is built from the same lifecycle and activity that the following
                // lines use to register it.
                androidx.lifecycle.j_2 lifecycle = owner2.lifecycle;
                androidx.fragment.app.j_2 currentActivity1 = owner2.activity;
                AuthenticationHelper authHelper =
                        new AuthenticationHelper(lifecycle, currentActivity1, options,
                                strings, completionHandler, allowCredentials);
                // Kept on the owner so other code on the owner can reach the helper for the
                // current run.
                owner2.authenticationHelper = authHelper;
                // With a lifecycle the helper is added to it; without one it falls back to the
                // activity's application lifecycle callbacks.
                if (lifecycle != null) {
                  lifecycle.a(authHelper);
                } else {

                  // Registration happens before the prompt starts, so the helper is registered
                  // before the prompt shows.
                  currentActivity1.getApplication().registerActivityLifecycleCallbacks(authHelper);
                }

                (authHelper.biometricPrompt =
                        new PromptLauncher(currentActivity1, authHelper.uiExecutor, authHelper))
                        .authenticate(authHelper.promptInfo);
              }
            }
          } else {
            resultReply.send(LocalAuthMessages.AuthResult.ERROR_NO_ACTIVITY);
          }
        }
        return;
      }
    }
  }
}
