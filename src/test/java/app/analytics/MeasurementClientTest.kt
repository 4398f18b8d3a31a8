/*
 * Robolectric tests that drive the measurement client's tasks against the fixture's app, either
 * with no service attached or with the fixture's remote stub, whose return value or exception each
 * test picks by setting answer. Results reach the tests in three ways: a shared receiver that
 * appends each reply Bundle to replies, AtomicReference holders, or lines read back through
 * logs(). Assertions read replies in the order the tasks ran. Calls that must run off the main
 * thread are wrapped in worker, because UnexpectedCallCallable rejects calls made outside it with
 * "Call expected from worker thread". The last tests rebuild parcelable records from a Parcel.
 */
package app.analytics

import android.content.pm.*
import android.net.Uri
import android.os.*
import android.view.View
import app.admanager.ManagerAdRequest
import app.ads.signal.SignalGenerator
import app.rewarded.RewardedLoadCallback
import app.rewardedinterstitial.RewardedInterstitialLoadCallback
import billing.BillingConnection
import bridge.SessionStarter
import com.android.billingclient.api.a_2
import com.google.android.gms.internal.ads.zzava
import com.google.android.gms.internal.measurement.*
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import deferred.*
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import params.QueryParams
import wrappers.WrappedObject

@RunWith(RobolectricTestRunner::class)
class MeasurementClientTest : MeasurementFixture() {
    /**
     * Each Bundle the receiver gets is appended here, so a test can index replies by the order in
     * which its tasks ran.
     */
    private val replies = mutableListOf<Bundle>()
    private val receiver = zzcy { replies += it }
    /**
     * The dispatch tests reuse this one event; they check only what the reply carries, never the
     * event's contents.
     */
    private val event = EventParcel("e", Bundle(), "o", 0L)

    @Test
    fun dispatchMode0BundlesThroughMode2OnlyWithRecentPlayServices() {
        val service = AppMeasurementDynamiteService().apply { a = app }
        // This first run happens before the Play Services package is installed, so the reply holds
        // an empty byte array (size 0) and the "Service unavailable or out of date" line is
        // logged.
        worker { DispatchTask(service, receiver, event, "n").run() }
        // Installing that package at version code 12451000 and attaching remote lets the second
        // run forward to the service, so the stub's one-byte answer becomes the size-1 reply.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"; versionCode = 12451000; applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms" } })
        app.remoteClient.service = remote
        answer = { byteArrayOf(7) }
        worker { DispatchTask(service, receiver, event, "n").run() }
        assertEquals(listOf(0, 1), replies.map { it.getByteArray("r")!!.size })
        assertTrue(logs().contains("Not bundling data. Service unavailable or out of date"))
    }

    @Test
    fun dispatchMode2RepliesNullWithoutService() {
        // With no service attached, this mode replies with a null byte array rather than the empty
        // array of the first path, and it logs the discard message.
        DispatchTask(app.remoteClient, event, "n", receiver).run()
        assertNull(replies.single().getByteArray("r"))
        assertTrue(logs().contains("Discarding data. Failed to send event to service to bundle"))
    }

    @Test
    fun aClientOwnerConnectedAtKind5KeepsTheClientsPropertyAndRefusesBundling() {
        // Running DeferredTask kind 5 on a worker connects a ClientOwner as remoteClient's
        // service, so the next calls reach the owner on the client side.
        worker { DeferredTask(5, ServiceConnectionHandler(app.remoteClient), ClientOwner(ServiceCoordinator(app))).run() }
        app.remoteClient.setConditionalProperty(property(context.packageName, 5L))
        // The property set on the client is read back through the connected owner as one bundle
        // whose value is 5.
        ConditionalPropertiesTask(app.remoteClient, "p", "o", AppInfo(context.packageName), receiver).run()
        // Bundling through the owner fails with "Unexpected call on client side". The dispatch
        // logs that failure as a RemoteException and replies null.
        DispatchTask(app.remoteClient, event, "n", receiver).run()
        assertEquals(5L, replies[0].getParcelableArrayList<Bundle>("r")!!.single().getLong("value"))
        assertNull(replies[1].getByteArray("r"))
        assertTrue(logs().contains("Failed to send event to the service to bundle: android.os.RemoteException: Unexpected call on client side"))
    }

    @Test
    fun dispatchMode1GetsTriggerUrisThatMultiTaskMode0ReadsOnTheServiceSide() {
        // The coordinator keeps trigger URIs keyed by app id; here "a" maps to the single URI "u".
        val owner = ClientOwner(ServiceCoordinator(app).apply { triggerUris["a"] = listOf("u") })
        app.remoteClient.service = owner
        val uris = AtomicReference<Any?>()
        // In this mode the service's URI list is written into the AtomicReference instead of being
        // put in a Bundle reply.
        worker { DispatchTask(app.remoteClient, uris, AppInfo("a"), Bundle()).run() }
        assertEquals(listOf("u"), uris.get())
        // Called directly off the worker, the same read through MultiTaskCallable throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { MultiTaskCallable(owner, AppInfo("a"), Bundle()).call() }
    }

    @Test
    fun rewardedLoadsEndInNoFillAndAnEmptyAdUnitIsReported() {
        val failed = mutableListOf<Int>()
        val request = ManagerAdRequest(Bundle())
        // The trailing 3 or 4 matches the callback type passed, rewarded or rewarded interstitial.
        // Both recording callbacks receive code 3, so the failure code does not come from that
        // kind value.
        DispatchTask(context, "unit", request, object : RewardedLoadCallback() { override fun onAdFailedToLoad(code: Int) { failed += code } }, 3).run()
        DispatchTask(context, "unit", request, object : RewardedInterstitialLoadCallback() { override fun onAdFailedToLoad(code: Int) { failed += code } }, 4).run()
        // With an empty ad unit, neither callback reports a failure. Instead, each API logs its
        // name under the "Ads" tag, as the second assertion checks.
        DispatchTask(context, "", request, RewardedLoadCallback(), 3).run()
        DispatchTask(context, "", request, RewardedInterstitialLoadCallback(), 4).run()
        assertEquals(listOf(3, 3), failed)
        assertEquals(listOf("RewardedAd.loadAdManager", "RewardedInterstitialAdManager.load"), logs("Ads"))
    }

    @Test
    fun conditionalPropertiesAlwaysReplyWithAList() {
        // The same task runs twice, first unconnected and then with a remote that throws. Both
        // replies carry an empty list under "r", never a missing key.
        val task = ConditionalPropertiesTask(app.remoteClient, "p", "o", AppInfo("a"), receiver)
        task.run()
        app.remoteClient.service = remote
        answer = { throw RemoteException() }
        task.run()
        assertEquals(listOf(0, 0), replies.map { it.getParcelableArrayList<Bundle>("r")!!.size })
        assertTrue(logs().contains("Failed to get conditional properties; not connected to service: p, o"))
    }

    @Test
    fun userPropertiesAreSetEmptyWithoutServiceElseFromIt() {
        val result = AtomicReference<Any?>()
        // The first run, with no service, stores an empty list. Once remote answers with one
        // attribute, its value 2 comes through.
        val task = UserPropertiesTask(app.remoteClient, result, "n", "o", AppInfo("a"), true)
        task.run()
        assertEquals(emptyList<Any>(), result.get())
        app.remoteClient.service = remote
        answer = { listOf(UserAttribute(1L, 2L, "n", "o")) }
        task.run()
        assertEquals(2L, (result.get() as List<UserAttribute>).single().value)
        // Only the connected run reaches the service, so calls holds exactly one
        // getUserProperties.
        assertEquals(listOf("getUserProperties"), calls.map { it.first })
    }

    @Test
    fun sessionRunnableAppliesThePendingSessionAndTellsTheService() {
        app.remoteClient.service = remote
        val screen = SessionTarget("home")
        val owner = SessionOwner(app).apply { pendingSession = screen }
        // SessionRunnable moves the pending session into current, clears pending and stamps
        // updatedAt with the passed 5. It then calls updateSession once.
        worker { SessionRunnable(owner, screen, 5L).run() }
        assertEquals(listOf(screen, null, 5L), listOf(owner.current, owner.pendingSession, owner.updatedAt))
        assertEquals(listOf("updateSession"), calls.map { it.first })
    }

    @Test
    fun eventForwarderPassesEventsAndLogsRemoteFailuresWhenItCan() {
        val names = mutableListOf<String>()
        val service = AppMeasurementDynamiteService()
        // Three calls: the first forwards "e". The second has a throwing listener but service.a
        // not yet set, and logs nothing. The third, after service.a = app, logs one "Event
        // listener threw exception" line.
        EventForwarder(service, zzde { n, _, _, _ -> names += n }).onEvent("e", "o", Bundle(), 1L)
        val failing = EventForwarder(service, zzde { _, _, _, _ -> throw RemoteException() })
        failing.onEvent("e", "o", Bundle(), 1L)
        service.a = app
        failing.onEvent("e", "o", Bundle(), 1L)
        assertEquals(listOf("e"), names)
        assertEquals(1, logs().count { it.startsWith("Event listener threw exception") })
    }

    @Test
    fun multiTaskMode1AddsSignalsToAllowedUrlsOnly() {
        // A signal is appended as the ms query parameter only to URIs whose host and path are both
        // in the allowed lists.
        val generator = SignalGenerator(null).apply { signalSource = zzava("sig"); allowedHosts += "ads.example"; allowedPaths += "/click" }
        val view = WrappedObject(View(context))
        val urls = MultiTaskCallable(generator, listOf(Uri.parse("https://ads.example/click"), Uri.parse("https://x.example/click")), view, 1).call()
        // The first URI passes both checks and gains ms=sig. The second has a host missing from
        // allowedHosts and comes back unchanged.
        assertEquals(listOf("https://ads.example/click?ms=sig", "https://x.example/click"), (urls as List<*>).map { it.toString() })
        generator.signalSource = zzava(null)
        // With a null signal, the call fails with "Failed to get view signals." even for an empty
        // URI list, so this failure does not depend on there being URIs to rewrite.
        assertEquals("Failed to get view signals.", assertThrows(Exception::class.java) { MultiTaskCallable(generator, listOf<Uri>(), view, 1).call() }.message)
    }

    @Test
    fun acknowledgementAnswersTheServiceResultOrAFailure() {
        val connection = BillingConnection(context, "7", 1L)
        // Runs mode 2 synchronously and unwraps the response code from the Outcome.Value that the
        // completed result holds.
        fun acknowledge(): Int {
            val result = CompletableResult()
            MultiTaskCallable(connection, SessionStarter(result), QueryParams("token"), 2).call()
            return ((result.value as Outcome.Value).value as a_2).responseCode
        }
        // No service is attached yet, so the expected code is -1.
        val disconnected = acknowledge()
        // The stub answers 0 only when it receives the token "token" from QueryParams and 8
        // otherwise, so getting 0 shows the token is passed through unchanged.
        connection.service = zzan { _, _, token, _ -> Bundle().apply { putInt("RESPONSE_CODE", if (token == "token") 0 else 8) } }
        val acknowledged = acknowledge()
        // A service that throws makes the acknowledgement answer 6.
        connection.service = zzan { _, _, _, _ -> throw IllegalStateException() }
        assertEquals(listOf(-1, 0, 6), listOf(disconnected, acknowledged, acknowledge()))
    }

    @Test
    fun unexpectedCallThrowsAfterItsChecks() {
        val owner = ClientOwner(ServiceCoordinator(app))
        // The thread check runs first. Off the worker, the message is "Call expected from worker
        // thread", and only inside worker is "Unexpected call on client side" reached.
        assertEquals("Call expected from worker thread", assertThrows(IllegalStateException::class.java) { UnexpectedCallCallable(owner, event, "n").call() }.message)
        worker { assertEquals("Unexpected call on client side", assertThrows(IllegalStateException::class.java) { UnexpectedCallCallable(owner, event, "n").call() }.message) }
    }

    @Test
    fun settingsAreCopiedFromTheRawParameters() {
        // zzf "app" becomes appId, zzc false becomes measurementEnabled false, and with the empty
        // Bundle in zzg dataCollectionEnabled comes out true.
        val settings = AnalyticsSettings(context, zzdh().apply { zzf = "app"; zzc = false; zzg = Bundle() }, 9L)
        assertEquals(listOf(context, "app", false, true, 9L), listOf(settings.appContext, settings.appId, settings.measurementEnabled, settings.dataCollectionEnabled, settings.referenceTime))
        // A default zzdh with a null time leaves dataCollectionEnabled null.
        assertNull(AnalyticsSettings(context, zzdh(), null).dataCollectionEnabled)
    }

    @Test
    fun preferencesAreReadOnceAndWrittenThrough() {
        val stored = app.preferences.preferences
        val flag = BooleanPreference(app.preferences, "f", true)
        val text = StoredStringPreference(app.preferences, "s")
        assertEquals(listOf(true, null), listOf(flag.storedValue, text.getValue()))
        // Direct edits to the store after the first reads are not seen; the cached true and null
        // stay.
        stored.edit().putBoolean("f", false).putString("s", "a").apply()
        assertEquals(listOf(true, null), listOf(flag.storedValue, text.getValue()))
        // Setting values through the preferences updates both their own values and the underlying
        // store.
        flag.storedValue = false
        text.setValue("c")
        assertEquals(listOf(false, false, "c", "c"), listOf(flag.storedValue, stored.getBoolean("f", true), text.getValue(), stored.getString("s", null)))
    }

    /**
     * Writes the record, rewinds to position 0 so the creator reads from the start, and rebuilds
     * the record. Without setDataPosition(0), reading would begin after the written data.
     */
    private fun <T> roundTrip(record: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        record.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel)
    }

    @Test
    fun sessionsAndUserAttributesSurviveAParcel() {
        val session = roundTrip(SessionParcel(2, 10L, 30L), SessionParcel.CREATOR)
        assertEquals(listOf<Any>(2, 10L, 30L), listOf(session.type, session.timestampMillis, session.durationMillis))
        // This record carries both a float 1.5 and a double 9.0. The value comes back as 1.5, so
        // after the parcel the float is the value kept.
        val decimal = roundTrip(UserAttribute(1, "n", 5L, null, 1.5f, null, "o", 9.0), UserAttribute.CREATOR)
        assertEquals(listOf(1, "n", 5L, 1.5, "o"), listOf(decimal.type, decimal.name, decimal.timestamp, decimal.value, decimal.origin))
        // A RawAttribute's string "s" survives the parcel as the attribute's value.
        assertEquals("s", roundTrip(UserAttribute(RawAttribute(1L, "s", "n", "o")), UserAttribute.CREATOR).value)
    }
}
