// Stand-in for ExoPlayer 2's DASH media source: whether its last manifest processing scheduled a refresh, and how often it refreshed (y).
package com.google.android.exoplayer2.source.dash;

public class DashMediaSource {
    public Boolean a;
    public int b;

    public void x(boolean scheduleRefresh) {
        a = scheduleRefresh;
    }

    public void y() {
        b++;
    }
}
