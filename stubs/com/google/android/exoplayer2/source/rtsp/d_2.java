// Stand-in for ExoPlayer's RTSP client (R8-renamed): the session's state (F), uri (z), user info (B), id (C) and auth
// (E), and the requests sent (y) on its channel (A) and not yet answered.
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d_2 {
    public final Listener a;
    public final String c;
    public final g_2 A;
    public final MessageSender y = new MessageSender(this);
    public Uri z;
    public String B;
    public String C;
    public h_2.AuthInfo E;
    public Object D;
    public int F = -1;
    public boolean H;
    public boolean I;
    public long J = -9223372036854775807L;
    private final Map<Integer, C4.m_2> pending = new HashMap<>();

    public d_2(Listener listener, String userAgent, Uri uri, OutputStream out) {
        a = listener;
        c = userAgent;
        z = h_2.d(uri);
        B = h_2.b(uri);
        A = new g_2(out, new b_2(this));
    }

    public static Map<Integer, C4.m_2> w(d_2 client) {
        return client.pending;
    }

    public static MessageSender e(d_2 client) {
        return client.y;
    }

    public static Uri f(d_2 client) {
        return client.z;
    }

    public static void g(d_2 client, RtspMediaSource.b_2 error) {
        client.a.c(error.getMessage(), error);
    }

    /** Plays from the position. */
    public void J(long positionMs) {
        y.send(6, z, "Range: npt=" + positionMs / 1000.0 + "-");
    }

    /** The track is set up: plays from the start. */
    public void y() {
        J(0);
    }

    /** Told the session description, the start of play, and failures. */
    public interface Listener {
        void a(A6.m_2 description);

        void b(C4.l_2 play);

        void c(String message, Throwable error);
    }

    /** Sends requests, numbering them from a. */
    public static final class MessageSender {
        public final d_2 this$0;
        public int a;
        private C4.m_2 last;

        MessageSender(d_2 client) {
            this$0 = client;
        }

        /**
         * The sessionId argument goes unused and the Session header comes from C, where ExoPlayer
         * sends the given id.
         */
        public void c(Uri uri, String sessionId) {
            send(2, uri, "Accept: application/sdp");
        }

        public void b() {
            send(last.b, last.a);
        }

        void send(int method, Uri uri, String... headers) {
            last = new C4.m_2(method, uri);
            this$0.pending.put(a, last);
            List<String> lines = new ArrayList<>();
            lines.add(h_2.f(method) + " " + uri + " RTSP/1.0");
            lines.add("CSeq: " + a++);
            lines.add("User-Agent: " + this$0.c);
            if (this$0.C != null) {
                lines.add("Session: " + this$0.C);
            }
            lines.addAll(List.of(headers));
            lines.add("");
            lines.add("");
            this$0.A.f(lines);
        }
    }

    /** Takes the answers that the client's messages get. */
    public static class b_2 {
        public final d_2 this$0;

        public b_2(d_2 client) {
            this$0 = client;
        }

        public void a(A6.m_2 description) {
            this$0.a.a(description);
        }

        public void b(C4.l_2 play) {
            this$0.F = 2;
            this$0.a.b(play);
        }
    }
}
