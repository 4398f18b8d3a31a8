// Stand-in for CameraX's image proxy: a camera image whose buffer goes back to its reader on close.
package androidx.camera.core;

public interface d_2 extends AutoCloseable {
    @Override
    void close();
}
