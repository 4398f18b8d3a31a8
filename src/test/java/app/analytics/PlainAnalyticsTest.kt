/*
 * Plain JVM tests, run without the Android runtime, for ValueSupplier's id-to-flag mapping,
 * UserAttribute's value and name checks, and TimestampFailureListener's write-back.
 */
package app.analytics

import com.google.android.gms.internal.measurement.*
import org.junit.Assert.*
import org.junit.Test

class PlainAnalyticsTest {
    @Test
    fun valueSupplierGivesEachTypesFlagAndResolvesNothing() {
        val flags = listOf(zzpq.zzc(), zzrs.zzb(), zzrd.zzc(), zzrj.zzb(), zzqr.zzj(), zzqr.zze(), zzpb.zza(), zzov.zzb(), zzpb.zzY().toInt(),
            zzpb.zzar(), zzpb.zzH(), zzpb.zzA().toInt(), zzpb.zzE(), zzqr.zzg(), zzpb.zzr(), zzpb.zzad(), zzpb.zzh().toInt(), zzqo.zzf(),
            zzqo.zzc().toInt(), zzpb.zzj().toInt(), zzpb.zzag(), zzpb.zzao(), zzpk.zzb(), zzpb.zzL().toInt(), zzpb.zzu().toInt())
        // Ids 2 to 26 map, in order, to the 25 getters listed, with the Long results narrowed to
        // Int.
        assertEquals(flags, (2..26).map { ValueSupplier(it).value })
        // Id 0 yields the same value as id 26.
        assertEquals(zzpb.zzu().toInt(), ValueSupplier(0).value)
        assertNull(ValueSupplier(2).resolve("a", "b"))
    }

    @Test
    fun userAttributesHoldOneSupportedValue() {
        // Long, Double, String and null are each kept as the value, while an Int 3 is rejected
        // with the message checked next.
        assertEquals(listOf(3L, 0.5, "s", null), listOf(3L, 0.5, "s", null).map { UserAttribute(1L, it, "n", "o").value })
        assertEquals(2.5, UserAttribute(1, "n", 0L, null, 2.5f, null, "o", 9.0).value)
        assertEquals("User attribute given of un-supported type", assertThrows(IllegalArgumentException::class.java) { UserAttribute(1L, 3, "n", "o") }.message)
        // An empty name is rejected even when the value is a supported Long.
        assertThrows(IllegalArgumentException::class.java) { UserAttribute(1L, 3L, "", "o") }
    }

    @Test
    fun failedTelemetryWritesBackItsTimestamp() {
        val holder = TimestampHolder()
        // On failure the listener writes its own timestamp, 42, back into the holder.
        TimestampFailureListener(holder, 42L).onFailure(Exception())
        assertEquals(42L, holder.lastTimestamp.get())
    }
}
