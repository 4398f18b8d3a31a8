// Stand-in for Media3's SmoothStreaming media source: how often its manifest load was started (z).
package androidx.media3.exoplayer.smoothstreaming;

public class SsMediaSource {
    public int a;

    public void z() {
        a++;
    }
}
