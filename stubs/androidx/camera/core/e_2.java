// Stand-in for CameraX's metadata image reader: counts images the reader has ready and takes them in.
package androidx.camera.core;

import app.cameraimpl.ImageReaderProxy;
import java.util.ArrayDeque;

public class e_2 {
    public final Object a = new Object();
    public int c;
    public final ArrayDeque<d_2> images = new ArrayDeque<>();

    /** Takes the reader's latest image, if one is ready. */
    public void i(ImageReaderProxy reader) {
        d_2 image = reader.acquireLatestImage();
        if (image != null) {
            synchronized (a) {
                c--;
                images.add(image);
            }
        }
    }
}
