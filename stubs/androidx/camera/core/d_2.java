// Stand-in for CameraX's image: closing it gives its buffer back to the camera.
package androidx.camera.core;

public interface d_2 extends AutoCloseable {
    @Override
    void close();
}
