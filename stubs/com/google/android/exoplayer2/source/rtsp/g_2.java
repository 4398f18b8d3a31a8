// Stand-in for ExoPlayer's RTSP message channel (R8-renamed): sends a message's lines on the stream; hands the lines
// it receives to its listener (a).
package com.google.android.exoplayer2.source.rtsp;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import k6.Q_2;

public class g_2 {
    public final d_2.b_2 a;
    private final e_2 sender;

    public g_2(OutputStream out, d_2.b_2 listener) {
        a = listener;
        sender = new e_2(this, out);
    }

    public void f(List<String> message) {
        byte[] bytes = String.join(h_2.h, message).getBytes(StandardCharsets.UTF_8);
        // Writes on the caller's thread, where ExoPlayer writes on its own sender thread.
        new C4.TaskRunnable(sender, bytes, null).run();
    }

    public void receive(List<String> lines) {
        new C4.TaskRunnable(0, a, new Q_2<>(lines.toArray())).run();
    }

    public static final class e_2 {
        public final OutputStream a;
        public final g_2 this$0;

        e_2(g_2 channel, OutputStream out) {
            this$0 = channel;
            a = out;
        }
    }
}
