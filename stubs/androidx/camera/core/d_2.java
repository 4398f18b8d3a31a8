// Stand-in for CameraX's image proxy (R8-renamed): an image that is closed once it is used.
package androidx.camera.core;

public interface d_2 extends AutoCloseable {
    @Override
    void close();
}
