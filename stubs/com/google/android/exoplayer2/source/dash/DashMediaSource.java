// Stand-in for ExoPlayer 2's DASH media source: whether its last manifest processing scheduled a refresh.
package com.google.android.exoplayer2.source.dash;

public class DashMediaSource {
    public Boolean a;

    public void x(boolean scheduleRefresh) {
        a = scheduleRefresh;
    }
}
