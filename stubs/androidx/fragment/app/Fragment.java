// Stand-in for androidx.fragment's fragment: only its view (X).
package androidx.fragment.app;

import android.view.View;

public class Fragment {
    public View X;
}
