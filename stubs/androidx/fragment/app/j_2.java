// Stand-in for androidx.fragment's fragment activity.
package androidx.fragment.app;

import android.app.Activity;

public class j_2 extends Activity {
}
