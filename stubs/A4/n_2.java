// Stand-in for CameraX's merged callbacks (R8-renamed), picked by kind: 2 settles an interop control's update,
// 16 tells an encoder callback.
package A4;

public final class n_2 implements Runnable {
    private final Object target;
    private final int kind;

    public n_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            E.b_2 control = (E.b_2) target;
            if (control.g != null) {
                control.g.set(null);
                control.g = null;
            }
        } else {
            ((app.dispatch5.v_2.c_2) target).a();
        }
    }
}
