// Stand-in for an unidentified library part (R8-renamed): its current state (f) and the task run after a change (e).
package a8;

public class f_2 {
    public e_2 f;
    public final Runnable e;

    public f_2(Runnable onChange) {
        e = onChange;
    }
}
