package r3;

import android.os.CancellationSignal;

/** Work that may be cancelled through its signal (H), if it has one. */
public class i_2 {
    /**
     * Null when the work cannot be cancelled.
     */
    public CancellationSignal H;
}
