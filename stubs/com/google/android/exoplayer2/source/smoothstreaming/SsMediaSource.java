// Stand-in for ExoPlayer 2's SmoothStreaming media source: how often its manifest load was started.
package com.google.android.exoplayer2.source.smoothstreaming;

public class SsMediaSource {
    public int a;

    public void w() {
        a++;
    }
}
