// Stand-in for FlutterFire's context holder (R8-merged): the application's context (z), set when the plugin attaches.
package A0;

import android.content.Context;

public final class d_2 {
    public static Context z;

    private d_2() {
    }
}
