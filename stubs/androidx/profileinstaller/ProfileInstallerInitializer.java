// Stand-in for androidx.profileinstaller's initializer: only its maker of an async handler, API 28 and up (b_2).
package androidx.profileinstaller;

import android.os.Handler;
import android.os.Looper;

public class ProfileInstallerInitializer {
    public static final class b_2 {
        private b_2() {
        }

        public static Handler a(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
