// Stand-in for ExoPlayer's utilities, second copy (R8-renamed): the SDK level (a_5).
package h1;

public final class y_2 {
    public static final int a_5 = android.os.Build.VERSION.SDK_INT;

    private y_2() {
    }
}
