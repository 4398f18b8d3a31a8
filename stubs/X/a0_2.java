// Stand-in for CameraX's video record event (R8-renamed): the recording's options (a) and stats (b); c_2 is a resume.
package X;

public class a0_2 {
    public final u_2 a;
    public final l_2 b;

    a0_2(u_2 options, l_2 stats) {
        a = options;
        b = stats;
    }

    public static final class c_2 extends a0_2 {
        public c_2(u_2 options, l_2 stats) {
            super(options, stats);
        }
    }
}
