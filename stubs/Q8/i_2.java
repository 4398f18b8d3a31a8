// Stand-in for FlutterFire's messaging plugin (R8-renamed): its activity's context (c).
package Q8;

import android.content.Context;

public class i_2 {
    public final Context c;

    public i_2(Context context) {
        c = context;
    }
}
