// Stand-in for androidx.fragment's fragment: the lifecycle owner of its view (g0) and the view state to restore (d).
package androidx.fragment.app;

public class f_2 {
    public final ViewOwner g0 = new ViewOwner();
    public Object d;

    public static class ViewOwner {
        public final StateRegistry f = new StateRegistry();
    }

    /** The view's saved-state registry: the state it was restored from. */
    public static class StateRegistry {
        public Object a;

        public void b(Object savedState) {
            a = savedState;
        }
    }
}
