package app.availability;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether Google Play services is installed at a version: 0 when it is, 2 when it is older, 1
 * when it is missing.
 */
public final class ServiceAvailability {
    public static final ServiceAvailability instance = new ServiceAvailability();

    public int checkStatus(Context context, int minVersion) {
        try {
            // Any version at or above minVersion gives 0. For example, with minimum 100, version
            // 200 gives 0 and 99 gives 2.
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
