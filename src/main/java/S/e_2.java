package S;

import android.content.Context;
import android.os.Handler;

/** Finishes Flutter's start on the main thread, then has the callback's handler run it (kind 3). */
public final class e_2 implements Runnable {
    private final u8.d_2 loader;
    private final Handler handler;
    private final Q8.b_2 callback;

    public e_2(u8.d_2 loader, Context context, Handler handler, Q8.b_2 callback, int kind) {
        this.loader = loader;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The flag is set before the post, so when the callback runs the loader already counts as
        // initialized.
        loader.initialized = true;
        handler.post(callback);
    }
}
