// Stand-in for CameraX's image capture: its saved-image results (h_2), where the image was saved (a), and the
// requests that wait for an image (i_2).
package F;

import java.util.ArrayList;

public final class T_2 {
    private T_2() {
    }

    public static final class h_2 {
        public final Object a;

        public h_2(Object savedAt) {
            a = savedAt;
        }
    }

    /** The requests that wait for an image; cleared when capture stops. */
    public static final class i_2 extends ArrayList<Object> {
    }
}
