// Stand-in for androidx.profileinstaller's installer: off a device there is no ART profile to write, which it reports.
package androidx.profileinstaller;

import android.content.Context;
import java.util.concurrent.Executor;

public final class c_2 {
    /** Told the outcome of each write; a test's own call may set it. */
    public static Diagnostics a = (code, data) -> { };

    private c_2() {
    }

    public static void b(Context context, Executor executor, Diagnostics diagnostics, boolean force) {
        executor.execute(() -> diagnostics.a(Diagnostics.NOT_WRITABLE, context.getPackageName()));
    }

    public interface Diagnostics {
        int NOT_WRITABLE = 4;

        void a(int code, Object data);
    }
}
