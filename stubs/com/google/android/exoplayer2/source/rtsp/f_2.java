// Stand-in for an ExoPlayer 2 RTSP part whose static accessor the player posts: whether it ran.
package com.google.android.exoplayer2.source.rtsp;

public class f_2 {
    public boolean a;

    public static void v(f_2 part) {
        part.a = true;
    }
}
