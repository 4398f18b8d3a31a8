// Stand-in for CameraX's image reader that attaches capture metadata to its images.
package androidx.camera.core;

public class e_2 {
}
