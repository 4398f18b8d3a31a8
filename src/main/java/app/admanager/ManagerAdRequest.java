package app.admanager;

import android.os.Bundle;
import app.ads.BaseAdRequest;

/**
 * An ad request for an ad manager account.
 */
public class ManagerAdRequest extends BaseAdRequest {
    public ManagerAdRequest(Bundle payload) {
        // Adds nothing of its own; the payload goes to BaseAdRequest unchanged.
        super(payload);
    }
}
