package app.authplugin;

import app.messaging.ChannelReply;
import app.messaging.ResultReply;
import java.util.ArrayList;

/**
 * The answer to a user call.
 */
public class AuthCallback extends ResultReply {
    /**
     * Adds nothing to its parent beyond the type.
     */
    public AuthCallback(ArrayList<Object> wrapped, ChannelReply reply) {
        super(wrapped, reply);
    }
}
