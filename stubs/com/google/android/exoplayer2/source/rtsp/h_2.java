// Stand-in for ExoPlayer's RTSP message rules (R8-renamed): the line patterns, method ids, uri user info, auth schemes.
package com.google.android.exoplayer2.source.rtsp;

import T3.a0_2;
import android.net.Uri;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class h_2 {
    public static final Pattern a = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern d = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(.+))?");
    public static final String h = "\r\n";
    private static final List<String> METHODS = Arrays.asList("", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS",
            "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");

    private h_2() {
    }

    /** The method's id, 1 to 12. */
    public static int a(String method) {
        int id = METHODS.indexOf(method);
        if (id < 1) {
            throw new IllegalArgumentException(method);
        }
        return id;
    }

    public static String f(int method) {
        return METHODS.get(method);
    }

    /** The "user:password" of the uri, or null. */
    public static String b(Uri uri) {
        String info = uri.getUserInfo();
        return info != null && info.contains(":") ? info : null;
    }

    /** The uri without its user info. */
    public static Uri d(Uri uri) {
        String authority = uri.getEncodedAuthority();
        return uri.getUserInfo() == null ? uri
                : uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
    }

    /** A WWW-Authenticate header's scheme: 1 Basic, 2 Digest, which needs a nonce; both need a realm. */
    public static AuthInfo c(String header) throws a0_2 {
        int scheme = header.startsWith("Basic ") ? 1 : header.startsWith("Digest ") ? 2 : 0;
        if (scheme == 0 || !header.contains("realm=\"") || scheme == 2 && !header.contains("nonce=\"")) {
            throw a0_2.b("Invalid WWW-Authenticate header " + header, null);
        }
        return new AuthInfo(scheme);
    }

    public static final class AuthInfo {
        public final int a;

        AuthInfo(int scheme) {
            a = scheme;
        }
    }

    /** A Session header's id (a). */
    public static final class b_2 {
        public final String a;

        public b_2(String sessionId) {
            a = sessionId;
        }
    }
}
