// Stand-in for androidx.core's notification manager (R8-renamed): the system's (b), and whether notifications are on.
package q0;

import android.app.NotificationManager;
import android.content.Context;

public final class x_2 {
    public final NotificationManager b;

    public x_2(Context context) {
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static final class a_2 {
        private a_2() {
        }

        public static boolean a(NotificationManager manager) {
            return manager.areNotificationsEnabled();
        }
    }
}
