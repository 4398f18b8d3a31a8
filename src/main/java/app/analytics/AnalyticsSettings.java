/*
 * Gathers analytics startup settings from an optional settings proto. The application context and
 * the reference time are always kept. When a proto is given, its ids, app version, first-open time
 * and measurement flag are copied into public fields, and the data-collection default is read from
 * its extra bundle.
 */
package app.analytics;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.zzdh;

public final class AnalyticsSettings {
    public final Context appContext;
    public String appId;
    public String appInstanceId;
    public String appVersion;
    public final Long referenceTime;
    public String gmpAppId;
    public long firstOpenTime;
    /**
     * Null when no proto or no extra bundle was given; otherwise the bundle's flag, which is true
     * when the key is absent.
     */
    public Boolean dataCollectionEnabled;
    public boolean measurementEnabled = true;
    public zzdh settingsProto;

    public AnalyticsSettings(Context context, zzdh rawSettings, Long referenceTime) {
        com.google.android.gms.common.internal.q_2.h(context);
        Context applicationContext = context.getApplicationContext();
        com.google.android.gms.common.internal.q_2.h(applicationContext);
        this.appContext = applicationContext;
        this.referenceTime = referenceTime;
        if (rawSettings != null) {
            this.settingsProto = rawSettings;
            this.appId = rawSettings.zzf;
            this.appInstanceId = rawSettings.zze;
            this.gmpAppId = rawSettings.zzd;
            this.measurementEnabled = rawSettings.zzc;
            this.firstOpenTime = rawSettings.zzb;
            this.appVersion = rawSettings.zzh;
            BaseBundle extraSettings = rawSettings.zzg;
            if (extraSettings != null) {
                this.dataCollectionEnabled = extraSettings.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
