// Stand-in for CameraX's image processing node (R8-renamed): hands on a packet's image, in memory (a) or as saved (b).
package H;

import androidx.camera.core.d_2;

public class y_2 {
    public d_2 a(b_2 packet) throws F.U_2 {
        return packet.image;
    }

    public F.T_2.h_2 b(b_2 packet) throws F.U_2 {
        return new F.T_2.h_2(packet.b().b);
    }

    /** A captured image and its request. */
    public static class b_2 {
        private final z_2 request;
        final d_2 image;

        public b_2(z_2 request, d_2 image) {
            this.request = request;
            this.image = image;
        }

        public z_2 b() {
            return request;
        }
    }
}
