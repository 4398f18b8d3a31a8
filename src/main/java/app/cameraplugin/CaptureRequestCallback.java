/*
 * Passes the list and the channel reply straight to ResultReply. CaptureRequestFutureCallback
 * calls its success and error methods.
 */
package app.cameraplugin;

import app.messaging.ChannelReply;
import app.messaging.ResultReply;
import java.util.ArrayList;

/**
 * The answer to an add-capture-request-options call.
 */
public class CaptureRequestCallback extends ResultReply {
    public CaptureRequestCallback(ArrayList<Object> wrapped, ChannelReply reply) {
        super(wrapped, reply);
    }
}
