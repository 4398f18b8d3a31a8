/*
 * One class plays many callback and provider roles; each instance keeps a target object and a kind
 * code fixed at construction. Each method casts target to the type its role expects, so calling a
 * method on an instance built for another role fails with ClassCastException. When target is an
 * ArrayList of app.text.TimedCues, addCues keeps it sorted by start time and indexForTime counts
 * the groups already started. The lookup, discard and change-time methods all build on that order.
 * Other methods pass ad overlay events, signal webview outcomes, analytics log calls, billing
 * results and input buffer completion to the target, or set a view's pointer icon.
 */
package app.wrapper;

import app.provider.ContextHolder;

import app.listener.EventListener;

import app.futures.FutureUtils;

import app.config.HostConfig;

import app.analytics.AnalyticsComponent;
import app.analytics.CollectionUtils;
import app.analytics.Scheduler;
import app.analytics.AppContext;
import app.analytics.EventTask;
import app.analytics.LogChannel;
import app.analytics.ServiceHost;
import app.analytics.LoggerService;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.PointerIcon;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.internal.q_2;
import com.google.android.gms.internal.ads.zzbcc;
import com.google.android.gms.internal.ads.zzbcl;
import com.google.android.gms.internal.ads.zzbzw;
import com.google.android.gms.internal.ads.zzdsb;
import com.google.android.gms.internal.ads.zzfta;
import com.google.android.gms.internal.ads.zzftb;
import com.google.android.gms.internal.ads.zzgcd;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.internal.play_billing.zze;

import app.dispatch5.ReplyHandler;
import app.dispatch5.InputBuffer;

import app.ads.config.AdsConfig;

import app.ads.overlay.OverlayController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.collect.ArraySequence;
import app.collect.ImmutableSequence;

import app.runtime.Handle;

import app.ads.signal.SignalWebView;
import app.ads.signal.SignalGenerator;

public class SharedWrapper implements CueResolver, app.subtitle.TimedSubtitle, app.metrics.Counter, zzr, ServiceHost, app.futures.ResultCallback, zzftb, app.inject.Factory, Handle, zzgcd, app.result.ResultListener, app.di.InstanceProvider {
        /**
         * Object that every method casts to its role's type; a constructor sets it once and
         * nothing replaces it.
         */
        public final Object target;
        /**
         * Role code chosen by the constructor; only the int constructor and get() branch on it.
         */
        public final int kind;

	public SharedWrapper(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Builds an empty container for kind: 10 gives a ConcurrentHashMap, 12 an AtomicLong (as
	 * increment() expects), 15 a SparseArray, and any other kind an ArrayList, which is the form
	 * the cue methods and clear() cast to.
	 */
	public SharedWrapper(int kind) {
		this.kind = kind;
		switch (this.kind) {
			case 10:
				this.target = new ConcurrentHashMap();
				return;
			case 12:
				this.target = new AtomicLong();
				return;
			case 15:
				this.target = new SparseArray();
				return;
			default:
				this.target = new ArrayList();
				return;
		}
	}

/**
 * Copies the event's non-empty zzb() value into the controller's token, but only when the Boolean
 * flag read for zzlq is false. It then maps the event code: 8152, 8153 and 8155 each post an
 * EventTask with their own tag and an empty map to the zzbzw.zzf executor. 8157 resets token,
 * session and active, and 8160 to 8162 post a failure tag. Other codes do nothing.
 */
@Override
public void zza(zzfta event) {
    OverlayController controller = (OverlayController)this.target;
    // Fails at once with NullPointerException if target is null.
    controller.getClass();
    if (!TextUtils.isEmpty((CharSequence)event.zzb())) {
        zzbcc zzlq = zzbcl.zzlq;
        AdsConfig config = AdsConfig.instance;
        if (!((Boolean)config.flags.zza(zzlq)).booleanValue()) {
            controller.token = event.zzb();
        }
    }

    switch (event.zza()) {
        case 8152-> {
            String tag = "onLMDOverlayOpened";

            HashMap map = new HashMap<>();

            final EventTask finalHelper = new EventTask(2, controller, tag, map, false);
            zzbzw.zzf.execute(finalHelper);
        }
        case 8153-> {
            String tag = "onLMDOverlayClicked";

            HashMap map = new HashMap<>();

            final EventTask finalHelper = new EventTask(2, controller, tag, map, false);
            zzbzw.zzf.execute(finalHelper);
        }
        case 8155-> {
            String tag = "onLMDOverlayClose";

            HashMap map = new HashMap<>();

            final EventTask finalHelper = new EventTask(2, controller, tag, map, false);
            zzbzw.zzf.execute(finalHelper);
        }
        case 8157 -> {
            controller.token = null;
            controller.session = null;
            controller.active = false;
        }
        case 8160, 8161, 8162 -> {
            String tag = "onLMDOverlayFailedToOpen";

            final HashMap map = new HashMap<>();
            // The map carries the numeric code, e.g. "8161", so the three failure codes stay
            // distinguishable under one tag.
            map.put("error", String.valueOf(event.zza()));

            final EventTask finalHelper = new EventTask(2, controller, tag, map, false);
            zzbzw.zzf.execute(finalHelper);
        }
        default -> {
        }
    }
}

	/**
	 * The ListenerAdapter receives this wrapper, whose target is the listener, and is registered
	 * with the client's delegate before the constructor returns.
	 */
	public SharedWrapper(app.ads.AdsClient client, EventListener listener) {
		this.kind = 16;
		this.target = listener;
		app.ads.bridge.ListenerAdapter adapter = new app.ads.bridge.ListenerAdapter(this);
		client.delegate.zzC(adapter);
	}

	/**
	 * Passes context to q_2.h before storing it as the target of kind 6.
	 */
	public SharedWrapper(AppContext context) {
		this.kind = 6;
		q_2.h(context);
		this.target = context;
	}
        
        /**
         * Wraps the initial value in an AtomicBoolean as target, with kind 3.
         */
        public SharedWrapper(boolean value) {
		this.kind = 3;
		this.target = new AtomicBoolean(value);
	}
        
/**
 * Handles a failed webview initialization. It reports the error, emits an sgf event with the
 * message and the current attempt count, and logs it. When the Boolean flag read for zzjB is true
 * and the generator is not yet initialized, it retries initializeWebView while the count before
 * incrementing is below the Integer limit read for zzjC.
 */
@Override
public void zza(Throwable e) {
    app.ads.runtime.AdsRuntime.instance.errorReporter.zzw(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection");

    Pair[] pr = new Pair[6];

    SignalGenerator sdk = (SignalGenerator) this.target;

    zzdsb reporter = sdk.eventReporter;

    pr[0] = new Pair("sgf_reason", e.getMessage());

    pr[1] = new Pair("se", "query_g");

    pr[2] = new Pair("ad_format", "BANNER");

    pr[3] = new Pair("rtype", Integer.toString(6));

    pr[4] = new Pair("scar", "true");

    // Read before the increment below, so the sgf event records the count as it stood when this
    // failure arrived.
    AtomicInteger atomicInt = sdk.initAttempts;
    int val = atomicInt.get();
    String valStr = Integer.toString(val);
    Pair valPair = new Pair("sgi_rn", valStr);

    pr[5] = valPair;

    app.ads.signal.SignalEvents.report(reporter, "sgf", pr);

    String msg = "Failed to initialize webview for loading SDKCore. ";

    app.ads.log.AdsLog.error(msg, e);

    zzbcc allow = zzbcl.zzjB;
    AdsConfig gInstance = AdsConfig.instance;

    Object allowVal = Boolean.class.cast(
        gInstance.flags
            .zza(allow)
    );
    boolean bVal = ((Boolean)allowVal).booleanValue();

    if (bVal) {
        if (!sdk.initialized.get()) {
            // getAndIncrement returns the old value, so with a limit of 3 a retry starts while the
            // old count is 0, 1 or 2, and none starts once it reaches 3.
            int incrementVal = atomicInt.getAndIncrement();
            zzbcc incrementAllow = zzbcl.zzjC;
            
            Object incrementAllowVal = Integer.class.cast(
                gInstance.flags
                    .zza(incrementAllow)
            );

            if (incrementVal < ((Integer) incrementAllowVal).intValue()) {
                sdk.initializeWebView();
            }
        }
    }
}

	/**
	 * Shifts level so that 1 picks debug, 2 error, 4 verbose and 5 warn, while any other level,
	 * including 3, picks info. For error and warn, flagged takes precedence over secondary. The
	 * format and up to three args then go to the matching channel method.
	 */
	@Override
	public void zza(int level, String format, List args, boolean flagged, boolean secondary) {
		LogChannel channel;
		switch (level - 1) {
			case 0: {
				LoggerService logger = ((AppContext) ((AnalyticsComponent) this.target).target).logger;
				AppContext.checkInitialized(logger);
				channel = logger.debug;
				break;
			}
			case 1: {
				LoggerService logger = ((AppContext) ((AnalyticsComponent) this.target).target).logger;
				AppContext.checkInitialized(logger);
				if (flagged) {
					channel = logger.errorFlagged;
				} else if (!secondary) {
					channel = logger.error;
				} else {
					channel = logger.errorSecondary;
				}
				break;
			}
			case 3: {
				LoggerService logger = ((AppContext) ((AnalyticsComponent) this.target).target).logger;
				AppContext.checkInitialized(logger);
				channel = logger.verbose;
				break;
			}
			case 4: {
				LoggerService logger = ((AppContext) ((AnalyticsComponent) this.target).target).logger;
				AppContext.checkInitialized(logger);
				if (flagged) {
					channel = logger.warnFlagged;
				} else if (!secondary) {
					channel = logger.warn;
				} else {
					channel = logger.warnSecondary;
				}
				break;
			}
			default: {
				LoggerService logger = ((AppContext) ((AnalyticsComponent) this.target).target).logger;
				AppContext.checkInitialized(logger);
				channel = logger.info;
				break;
			}
		}
		// The argument count picks the overload; with zero or more than three args only the format
		// is logged, e.g. a list of four values reaches channel.log(format) and the values are
		// dropped.
		int size = args.size();
		if (size == 1) {
			channel.logOne(args.get(0), format);
		} else if (size == 2) {
			channel.logTwo(args.get(0), format, args.get(1));
		} else if (size != 3) {
			channel.log(format);
		} else {
			channel.logThree(args.get(0), args.get(1), args.get(2), format);
		}
	}

	/**
	 * Reports code 0 with the cause when acquiring the InputBuffer fails.
	 */
	@Override
	public void onFailure(Throwable th) {
		((ReplyHandler) this.target).reportError(0, "Unable to acquire InputBuffer.", th);
	}

	/**
	 * Together with getEventTime and getEventTimeCount, this describes a single event time: index
	 * 0 with value 0, and -1 for every timeUs.
	 */
	@Override
	public int getNextEventTimeIndex(long timeUs) {
		return -1;
	}

	@Override
	public long getEventTime(int index) {
		return 0;
	}

	/**
	 * Removes every cue group, after which indexForTime returns 0 for any time.
	 */
	@Override
	public void clear() {
		((ArrayList) this.target).clear();
	}

	@Override
	public HostConfig getConfig() {
		throw null;
	}

	/**
	 * Adds 1 to the AtomicLong that the kind-12 constructor creates.
	 */
	@Override
	public void increment() {
		((AtomicLong) this.target).getAndAdd(1);
	}

	/**
	 * Returns the backing list itself for any timeUs, so later changes to it show through to the
	 * caller.
	 */
	@Override
	public List getCues(long timeUs) {
		return (List) this.target;
	}

	/**
	 * Finds the first boundary after timeUs, either a group's end or the next group's start,
	 * whichever comes first. An end of -9223372036854775807 is treated as open, so the next start
	 * is used instead. Example with groups [0,100) and [200,300): 50 gives 100, 150 gives 200 and
	 * 250 gives 300. A time of 350 gives Long.MIN_VALUE, as does an empty list.
	 */
	@Override
	public long getNextCueChangeTimeUs(long timeUs) {
		ArrayList arrayList = (ArrayList) this.target;
		if (arrayList.isEmpty()) {
			return Long.MIN_VALUE;
		}
		if (timeUs < ((app.text.TimedCues) arrayList.get(0)).startTimeUs) {
			return ((app.text.TimedCues) arrayList.get(0)).startTimeUs;
		}
		for (int i2 = 1; i2 < arrayList.size(); i2++) {
			app.text.TimedCues cues = (app.text.TimedCues) arrayList.get(i2);
			if (timeUs < cues.startTimeUs) {
				long previousEndUs = ((app.text.TimedCues) arrayList.get(i2 - 1)).endTimeUs;
				long startUs = cues.startTimeUs;
				return previousEndUs == -9223372036854775807L || previousEndUs <= timeUs || previousEndUs >= startUs ? startUs : previousEndUs;
			}
		}
		long lastEndUs = ((app.text.TimedCues) CollectionUtils.getLast(arrayList)).endTimeUs;
		if (lastEndUs == -9223372036854775807L || timeUs >= lastEndUs) {
			return Long.MIN_VALUE;
		}
		return lastEndUs;
	}

	/**
	 * Kind 4 returns the held context's package name and rejects null; every other kind builds a
	 * ServiceClient around the held service.
	 */
	@Override
	public Object get() {
		switch (this.kind) {
			case 4:
				String packageName = ((ContextHolder) this.target).context.getPackageName();
				Objects.requireNonNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
				return packageName;
			default:
				return new app.services.ServiceClient((app.services.Service) ((app.dispatch.ServiceHolder) this.target).service);
		}
	}

	/**
	 * Reads a response code from the result intent and forwards it, with the intent's extras or
	 * null, to the receiver if one is set. It logs when the activity result is not RESULT_OK (-1)
	 * or the code is nonzero, and finishes the activity in every case.
	 */
	@Override
	public void onResult(Object obj) {
		app.result.ActivityOutcome outcome = (app.result.ActivityOutcome) obj;
		ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
		proxyBillingActivityV2.getClass();
		Intent intent = outcome.data;
		int responseCode = zze.zzf(intent, "ProxyBillingActivityV2").a;
		ResultReceiver resultReceiver = proxyBillingActivityV2.d;
		if (resultReceiver != null) {
			resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
		}
		if (outcome.resultCode != -1 || responseCode != 0) {
			zze.zzl("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + outcome.resultCode + " and billing's responseCode: " + responseCode);
		}
		proxyBillingActivityV2.finish();
	}

	@Override
	public LoggerService getLogger() {
		throw null;
	}

	@Override
	public Context getContext() {
		throw null;
	}

	@Override
	public int getEventTimeCount() {
		return 1;
	}

	@Override
	public app.time.Clock getClock() {
		throw null;
	}

	/**
	 * Returns the cues of the latest group started at or before timeUs. It returns EMPTY when no
	 * group has started or when that group's end is set and already reached. With [0,100) alone,
	 * 99 yields its cues and 100 yields EMPTY.
	 */
	@Override
	public ImmutableSequence getCuesAtTimeUs(long timeUs) {
		int index = indexForTime(timeUs);
		if (index == 0) {
			return ArraySequence.EMPTY;
		}
		app.text.TimedCues cues = (app.text.TimedCues) ((ArrayList) this.target).get(index - 1);
		long endUs = cues.endTimeUs;
		if (endUs != -9223372036854775807L && timeUs >= endUs) {
			return ArraySequence.EMPTY;
		}
		return cues.cues;
	}

	/**
	 * Finds the last boundary at or before timeUs, the mirror of getNextCueChangeTimeUs. With
	 * [0,100) and [200,300): 50 gives 0, 150 gives 100, 200 and 250 give 200, and 350 gives 300.
	 * An empty list, or a time before the first start, gives -9223372036854775807.
	 */
	@Override
	public long getPreviousCueChangeTimeUs(long timeUs) {
		ArrayList arrayList = (ArrayList) this.target;
		if (arrayList.isEmpty() || timeUs < ((app.text.TimedCues) arrayList.get(0)).startTimeUs) {
			return -9223372036854775807L;
		}
		for (int i2 = 1; i2 < arrayList.size(); i2++) {
			long startUs = ((app.text.TimedCues) arrayList.get(i2)).startTimeUs;
			if (timeUs == startUs) {
				return startUs;
			}
			if (timeUs < startUs) {
				app.text.TimedCues previous = (app.text.TimedCues) arrayList.get(i2 - 1);
				long previousEndUs = previous.endTimeUs;
				return previousEndUs == -9223372036854775807L || previousEndUs > timeUs ? previous.startTimeUs : previousEndUs;
			}
		}
		app.text.TimedCues last = (app.text.TimedCues) CollectionUtils.getLast(arrayList);
		long lastEndUs = last.endTimeUs;
		return lastEndUs == -9223372036854775807L || timeUs < lastEndUs ? last.startTimeUs : lastEndUs;
	}
        
	/**
	 * Completes the acquired buffer: it sets the timestamp to z_2.n(), marks end of stream and
	 * submits. Then it registers a TerminationCallback built on this wrapper for the buffer's
	 * termination future, run on the handler's executor.
	 */
	@Override
	public void onSuccess(Object obj) {
		InputBuffer inputBuffer = (InputBuffer) obj;
		ReplyHandler replyHandler = (ReplyHandler) this.target;
		// Fails with NullPointerException if the handler's config is null.
		replyHandler.config.getClass();
                
		inputBuffer.setTimestamp(com.google.firebase.storage.z_2.n());
		inputBuffer.markEndOfStream();
		inputBuffer.submit();
                
		app.dispatch5.TerminationCallback callback = new app.dispatch5.TerminationCallback(this);
                
		FutureUtils.addCallback(inputBuffer.getTerminationFuture(), callback, replyHandler.executor);
	}

	@Override
	public Scheduler getScheduler() {
		throw null;
	}

	/**
	 * Inserts cues so the list stays sorted by start time, placing the new group after any group
	 * with an equal start. It returns whether the new group is the one shown at timeUs. A
	 * later-starting group that has already begun overrides it: with groups at 0 and 200, adding
	 * [100,400) at timeUs 250 passes the 200 group, so activeNow turns false, the group goes in at
	 * index 1, and the call returns false.
	 */
	@Override
	public boolean addCues(app.text.TimedCues cues, long timeUs) {
		long startUs = cues.startTimeUs;
		// Every stored group needs a set start, because the sort order and indexForTime compare
		// start times.
		app.util.Checks.checkArgument(startUs != -9223372036854775807L);
		boolean activeNow;
		if (startUs <= timeUs) {
			long endUs = cues.endTimeUs;
			activeNow = endUs == -9223372036854775807L || timeUs < endUs;
		} else {
			activeNow = false;
		}
		ArrayList arrayList = (ArrayList) this.target;
		for (int i2 = arrayList.size() - 1; i2 >= 0; i2--) {
			if (startUs >= ((app.text.TimedCues) arrayList.get(i2)).startTimeUs) {
				arrayList.add(i2 + 1, cues);
				return activeNow;
			}
			if (((app.text.TimedCues) arrayList.get(i2)).startTimeUs <= timeUs) {
				activeNow = false;
			}
		}
		arrayList.add(0, cues);
		return activeNow;
	}

	@Override
	public void discardCuesBeforeTimeUs(long timeUs) {
		// Drops every group that has already started but the latest one, which may still be active.
		int count = indexForTime(timeUs);
		// With at most one started group nothing is removed; with three started, indices 0 and 1
		// are cleared.
		if (count > 1) {
			((ArrayList) this.target).subList(0, count - 1).clear();
		}
	}

	/**
	 * Counts the groups whose start is at or before timeUs by scanning from the front, which is
	 * also the insertion point only because addCues keeps the list sorted. With starts 0 and 200,
	 * timeUs -5 gives 0, 100 gives 1 and 200 gives 2.
	 */
	public int indexForTime(long timeUs) {
		int i2 = 0;
		while (true) {
			ArrayList arrayList = (ArrayList) this.target;
			if (i2 >= arrayList.size()) {
				return arrayList.size();
			}
			if (timeUs < ((app.text.TimedCues) arrayList.get(i2)).startTimeUs) {
				return i2;
			}
			i2++;
		}
	}
        
	/**
	 * Builds the name-to-type map into the static cursorIds field on the first call and reuses it
	 * afterwards. It sets the view's system pointer icon for cursorName, using 1000 for unknown
	 * names. Several names share a value, e.g. move and allScroll both map to 1013.
	 */
	public void setCursorType(String cursorName) {
		app.cursor.CursorController controller = (app.cursor.CursorController) this.target;
		View view = controller.view;
		if (app.cursor.CursorController.cursorIds == null) {
			HashMap<String, Integer> cursorMap = new HashMap<>();
			cursorMap.put("alias", 1010);
			cursorMap.put("allScroll", 1013);
			cursorMap.put("basic", 1000);
			cursorMap.put("cell", 1006);
			cursorMap.put("click", 1002);
			cursorMap.put("contextMenu", 1001);
			cursorMap.put("copy", 1011);
			cursorMap.put("forbidden", 1012);
			cursorMap.put("grab", 1020);
			cursorMap.put("grabbing", 1021);
			cursorMap.put("help", 1003);
			cursorMap.put("move", 1013);
			cursorMap.put("none", 0);
			cursorMap.put("noDrop", 1012);
			cursorMap.put("precise", 1007);
			cursorMap.put("text", 1008);
			cursorMap.put("resizeColumn", 1014);
			cursorMap.put("resizeDown", 1015);
			cursorMap.put("resizeDownLeft", 1016);
			cursorMap.put("resizeDownRight", 1017);
			cursorMap.put("resizeLeft", 1014);
			cursorMap.put("resizeLeftRight", 1014);
			cursorMap.put("resizeRight", 1014);
			cursorMap.put("resizeRow", 1015);
			cursorMap.put("resizeUp", 1015);
			cursorMap.put("resizeUpDown", 1015);
			cursorMap.put("resizeUpLeft", 1017);
			cursorMap.put("resizeUpRight", 1016);
			cursorMap.put("resizeUpLeftDownRight", 1017);
			cursorMap.put("resizeUpRightDownLeft", 1016);
			cursorMap.put("verticalText", 1009);
			cursorMap.put("wait", 1004);
			cursorMap.put("zoomIn", 1018);
			cursorMap.put("zoomOut", 1019);
			app.cursor.CursorController.cursorIds = cursorMap;
		}
		view.setPointerIcon(PointerIcon.getSystemIcon(controller.view.getContext(), app.cursor.CursorController.cursorIds.getOrDefault(cursorName, 1000).intValue()));
	}
        
    /**
     * Requires target to be the AppContext; checkInitialized runs on its scheduler before the
     * flush.
     */
    public void flush() {
        Scheduler scheduler = ((AppContext) this.target).scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.flush();
    }

/**
 * Logs webview success. Only when the Boolean flag read for zzjB is true does it report an sgs
 * event with the current attempt count and set initialized, which stops zza(Throwable) from
 * retrying later. With the flag false, initialized is left unchanged.
 */
@Override
public void zzb(Object obj) {
    SignalWebView webView = (SignalWebView)obj; 

    String msg = "Initialized webview successfully for SDKCore.";

    app.ads.log.AdsLog.info(msg);

    zzbcc allow = zzbcl.zzjB;
    Object allowVal = Boolean.class.cast(
        AdsConfig.instance.flags
            .zza(allow)
    );

    boolean bVal = ((Boolean)allowVal).booleanValue();

    if (bVal) {
        SignalGenerator sdk = (SignalGenerator) this.target;

        zzdsb reporter = sdk.eventReporter;

        Pair[] pr = new Pair[5];

        pr[0] = new Pair("se", "query_g");
        pr[1] = new Pair("ad_format", "BANNER");
        pr[2] = new Pair("rtype", Integer.toString(6));
        pr[3] = new Pair("scar", "true");

        AtomicInteger atomicInt = sdk.initAttempts;
        int val = atomicInt.get();
        String valStr = Integer.toString(val);

        Pair valPair = new Pair("sgi_rn", valStr);
        pr[4] = valPair;

        app.ads.signal.SignalEvents.report(reporter, "sgs", pr);
        
        AtomicBoolean atomicBool = sdk.initialized;
        atomicBool.set(true);
    }
}

}
