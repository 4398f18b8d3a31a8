// Stand-in for ExoPlayer's parser exception (R8-renamed): malformed media data.
package T3;

import java.io.IOException;

public final class a0_2 extends IOException {
    private a0_2(String message, Throwable cause) {
        super(message, cause);
    }

    public static a0_2 b(String message, Throwable cause) {
        return new a0_2(message, cause);
    }
}
