// Stand-in for Google's data transport runtime (R8-renamed): its uploader (d), which keeps each upload asked of it, as
// there is no backend here.
package I3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class u_2 {
    private static final u_2 INSTANCE = new u_2();
    public final Uploader d = new Uploader();

    public static u_2 a() {
        return INSTANCE;
    }

    public static final class Uploader {
        public final List<t_2.TransportContext> uploads = new CopyOnWriteArrayList<>();

        /** Uploads the events waiting for the context; attempt counts from 1. */
        public void a(t_2.TransportContext context, int attempt) {
            uploads.add(context);
        }
    }
}
