// Stand-in for a CameraX core step (R8-renamed): how often it was run (a).
package androidx.camera.core;

public class f_2 {
    public int runs;

    public void a() {
        runs++;
    }
}
