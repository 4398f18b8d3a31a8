// Stand-in for androidx.fragment's special-effects controller: its container (a), its pending (b) and running (c)
// operations, and the deferred steps it completes.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class G_2 {
    public ViewGroup a;
    public final List<b_2> b = new ArrayList<>();
    public final List<b_2> c = new ArrayList<>();

    /** Marks an operation's deferred step as done. */
    public void a(c_2 operation) {
        operation.completed = true;
    }

    /** An operation, with the effects still running for it; c completes one. */
    public static class b_2 {
        public final List<d_2.a_2> effects = new ArrayList<>();
        public State a;
        public Fragment c;

        public void c(d_2.a_2 effect) {
            effects.remove(effect);
        }
    }

    /** The state an operation leaves its fragment's view in. */
    public enum State {
        REMOVED, VISIBLE, GONE, INVISIBLE;

        public void a(View view, ViewGroup container) {
            if (this == REMOVED) {
                container.removeView(view);
                return;
            }
            // GONE and INVISIBLE also add a parentless view here; androidx adds it only for
            // VISIBLE.
            if (view.getParent() == null) {
                container.addView(view);
            }
            view.setVisibility(this == VISIBLE ? View.VISIBLE : this == GONE ? View.GONE : View.INVISIBLE);
        }
    }

    /** An operation step that the controller completes later. */
    public static class c_2 {
        public boolean completed;
    }
}
