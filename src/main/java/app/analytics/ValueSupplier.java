/*
 * Returns one configuration value chosen by an integer type set at construction, reading it from a
 * measurement flag class. It also implements a string resolver that yields nothing. Two static
 * tables list full user-property names and short codes.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzpb;
import com.google.android.gms.internal.measurement.zzpk;
import com.google.android.gms.internal.measurement.zzpq;
import com.google.android.gms.internal.measurement.zzqo;
import com.google.android.gms.internal.measurement.zzqr;
import com.google.android.gms.internal.measurement.zzrd;
import com.google.android.gms.internal.measurement.zzrj;
import com.google.android.gms.internal.measurement.zzrs;

import java.util.List;

public final class ValueSupplier implements ValueSource, StringResolver {
    /**
     * Both tables hold 15 entries and line up by position: index 0 pairs
     * "firebase_last_notification" with "_ln", and index 12 pairs "last_gclid" with "_lgclid".
     */
    public static final String[] firebaseReservedNames = {"firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id"};
    /**
     * "_sno" and "_sid" appear twice, at indices 10–11 and again at 13–14, lining up with both the
     * ga_session_* names and the session_* names.
     */
    public static final String[] reservedParamNames = {"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};
    /**
     * Picks the branch in getValue and is fixed once the object is built.
     */
    public final int type;

    @Override // ValueSource
    public final Object getValue() {
        // Every case except 9 first reads FeatureFlags.all, which under Java's rules initializes
        // that class if it has not been initialized yet, before the flag value is fetched.
        switch (this.type) {
            case 2: {
                List flags = FeatureFlags.all;
                return zzpq.zzc();
            }
            case 3: {
                List flags = FeatureFlags.all;
                return zzrs.zzb();
            }
            case 4: {
                List flags = FeatureFlags.all;
                return zzrd.zzc();
            }
            case 5: {
                List flags = FeatureFlags.all;
                return zzrj.zzb();
            }
            case 6: {
                List flags = FeatureFlags.all;
                return zzqr.zzj();
            }
            case 7: {
                List flags = FeatureFlags.all;
                return zzqr.zze();
            }
            case 8: {
                List flags = FeatureFlags.all;
                return zzpb.zza();
            }
            case 9:
                return zzov.zzb();
            // The flag value is narrowed with an int cast and boxed into an Integer, as in cases
            // 13, 18, 20, 21, 25 and the default; the other cases return the flag value as it
            // comes.
            case 10: {
                List flags = FeatureFlags.all;
                return Integer.valueOf((int) zzpb.zzY());
            }
            case 11: {
                List flags = FeatureFlags.all;
                return zzpb.zzar();
            }
            case 12: {
                List flags = FeatureFlags.all;
                return zzpb.zzH();
            }
            case 13: {
                List flags = FeatureFlags.all;
                return Integer.valueOf((int) zzpb.zzA());
            }
            case 14: {
                List flags = FeatureFlags.all;
                return zzpb.zzE();
            }
            case 15: {
                List flags = FeatureFlags.all;
                return zzqr.zzg();
            }
            case 16: {
                List flags = FeatureFlags.all;
                return zzpb.zzr();
            }
            case 17: {
                List flags = FeatureFlags.all;
                return zzpb.zzad();
            }
            case 18: {
                List flags = FeatureFlags.all;
                return Integer.valueOf((int) zzpb.zzh());
            }
            case 19: {
                List flags = FeatureFlags.all;
                return zzqo.zzf();
            }
            case 20: {
                List flags = FeatureFlags.all;
                return Integer.valueOf((int) zzqo.zzc());
            }
            case 21: {
                List flags = FeatureFlags.all;
                return Integer.valueOf((int) zzpb.zzj());
            }
            case 22: {
                List flags = FeatureFlags.all;
                return zzpb.zzag();
            }
            case 23: {
                List flags = FeatureFlags.all;
                return zzpb.zzao();
            }
            case 24: {
                List flags = FeatureFlags.all;
                return zzpk.zzb();
            }
            case 25: {
                List flags = FeatureFlags.all;
                return Integer.valueOf((int) zzpb.zzL());
            }
            // Catches types 0, 1, 26 and above, and negative types, all of which read the same
            // flag.
            default: {
                List flags = FeatureFlags.all;
                return Integer.valueOf((int) zzpb.zzu());
            }
        }
    }

    @Override // StringResolver
    public final String resolve(String first, String second) {
        // Ignores both arguments and always returns null.
        return null;
    }

    /**
     * No range check: any int is accepted, and unknown values fall through to the default branch.
     */
    public ValueSupplier(int type) {
        this.type = type;
    }
}
