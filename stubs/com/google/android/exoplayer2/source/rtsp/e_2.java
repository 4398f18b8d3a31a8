// Stand-in for ExoPlayer's RTSP headers (R8-renamed): each header's values (a) by its name as written.
package com.google.android.exoplayer2.source.rtsp;

import java.util.List;
import k6.w_2;
import k6.x_2;

public final class e_2 {
    /**
     * ExoPlayer also knows headers such as Accept and Content-Type, which here keep the case they
     * came in.
     */
    private static final String[] NAMES = {"CSeq", "Location", "Public", "Range", "RTP-Info", "Session", "Transport",
            "User-Agent", "WWW-Authenticate"};
    public final x_2<String, String> a;

    public e_2(a_2 builder) {
        a = builder.headers;
    }

    public x_2<String, String> a() {
        return a;
    }

    /** The header's first value, or null. */
    public String c(String name) {
        w_2<String> values = a.e(b(name));
        return values.isEmpty() ? null : values.get(0);
    }

    /** A known header's name as it is written, whatever its case. */
    public static String b(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }

    public static final class a_2 {
        final x_2<String, String> headers = new x_2<>();

        public a_2() {
        }

        public a_2(int cSeq, String userAgent, String sessionId) {
            add("CSeq", String.valueOf(cSeq));
            add("User-Agent", userAgent);
            if (sessionId != null) {
                add("Session", sessionId);
            }
        }

        /** Adds "Name: value" lines. */
        public a_2 b(List<String> lines) {
            for (String line : lines) {
                String[] pair = line.split(":\\s?", 2);
                if (pair.length == 2) {
                    add(pair[0], pair[1]);
                }
            }
            return this;
        }

        public e_2 c() {
            return new e_2(this);
        }

        private void add(String name, String value) {
            headers.put(e_2.b(name), value);
        }
    }
}
