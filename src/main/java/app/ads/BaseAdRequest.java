package app.ads;

import android.os.Bundle;

/**
 * An ad request: the targeting extras sent with it.
 */
public class BaseAdRequest {
    public final Bundle payload;

    public BaseAdRequest(Bundle payload) {
        // The bundle is held as given, so later edits to it show through.
        this.payload = payload;
    }
}
