// Stand-in for Media3's RTP data channel (R8-renamed): its local port (f) and, over TCP, its interleaved data listener (m).
package androidx.media3.exoplayer.rtsp;

public class a_2 {
    private final int port;
    private final Object listener;

    public a_2(int port, Object listener) {
        this.port = port;
        this.listener = listener;
    }

    public Object m() {
        return listener;
    }

    public int f() {
        return port;
    }
}
