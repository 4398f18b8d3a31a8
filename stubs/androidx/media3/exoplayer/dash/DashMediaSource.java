// Stand-in for Media3's DASH media source: how often its manifest load started, and if its last processing scheduled a refresh.
package androidx.media3.exoplayer.dash;

public class DashMediaSource {
    public int a;
    public Boolean b;

    public void D() {
        a++;
    }

    public void C(boolean scheduleRefresh) {
        b = scheduleRefresh;
    }
}
