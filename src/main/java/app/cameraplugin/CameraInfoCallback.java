package app.cameraplugin;

import app.messaging.ChannelReply;
import java.util.ArrayList;

/**
 * The answer to a cancel-focus call.
 */
public class CameraInfoCallback extends CaptureRequestCallback {
    public CameraInfoCallback(ArrayList<Object> wrapped, ChannelReply reply) {
        // Acts just as the base reply; only the type differs.
        super(wrapped, reply);
    }
}
