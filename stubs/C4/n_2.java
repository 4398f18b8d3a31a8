// Stand-in for ExoPlayer's RTSP response (R8-renamed): status (b), headers (c), body (d).
package C4;

import com.google.android.exoplayer2.source.rtsp.e_2;

public final class n_2 {
    public final int b;
    public final e_2 c;
    public final String d;

    public n_2(int status, e_2 headers, String body) {
        b = status;
        c = headers;
        d = body;
    }
}
