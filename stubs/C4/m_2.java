// Stand-in for ExoPlayer's RTSP request (R8-renamed): its method (b) and uri (a).
package C4;

import android.net.Uri;

public final class m_2 {
    public final int b;
    public final Uri a;

    public m_2(int method, Uri uri) {
        b = method;
        a = uri;
    }
}
