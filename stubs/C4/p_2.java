// Stand-in for ExoPlayer's RTSP track timing (R8-renamed): an RTP-Info entry's track uri, sequence and RTP time.
package C4;

import T3.a0_2;
import android.net.Uri;
import k6.Q_2;
import k6.w_2;

public final class p_2 {
    public final Uri a;
    public final int b;
    public final long c;

    private p_2(Uri uri, int sequence, long rtpTime) {
        a = uri;
        b = sequence;
        c = rtpTime;
    }

    /** Each entry needs its url, resolved against the session's; an absent seq or rtptime is -1. */
    public static Q_2<p_2> a(Uri session, String rtpInfo) throws a0_2 {
        w_2.a_2<p_2> timings = new w_2.a_2<>();
        for (String entry : rtpInfo.split(",")) {
            Uri uri = null;
            int sequence = -1;
            long rtpTime = -1;
            for (String attribute : entry.trim().split(";")) {
                String[] pair = attribute.split("=", 2);
                try {
                    switch (pair[0]) {
                        case "url":
                            Uri url = Uri.parse(pair[1]);
                            uri = url.isAbsolute() ? url : session.buildUpon().appendEncodedPath(pair[1]).build();
                            break;
                        case "seq":
                            sequence = Integer.parseInt(pair[1]);
                            break;
                        case "rtptime":
                            rtpTime = Long.parseLong(pair[1]);
                            break;
                        default:
                            throw a0_2.b(attribute, null);
                    }
                } catch (RuntimeException e) {
                    throw a0_2.b(attribute, e);
                }
            }
            // Only a missing url is rejected here; ExoPlayer also rejects an entry that has
            // neither seq nor rtptime.
            if (uri == null) {
                throw a0_2.b(entry, null);
            }
            timings.c(new p_2(uri, sequence, rtpTime));
        }
        return timings.h();
    }
}
