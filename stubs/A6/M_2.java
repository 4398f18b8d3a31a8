// Stand-in for ExoPlayer's assertions (R8-renamed).
package A6;

public final class M_2 {
    private M_2() {
    }

    public static void g(boolean argument) {
        if (!argument) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T i(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void j(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
