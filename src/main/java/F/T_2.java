// Stand-in for CameraX's image capture: only its saved-image results (h_2), where the image was saved (a).
package F;

public final class T_2 {
    private T_2() {
    }

    public static final class h_2 {
        public final Object a;

        public h_2(Object savedAt) {
            a = savedAt;
        }
    }
}
