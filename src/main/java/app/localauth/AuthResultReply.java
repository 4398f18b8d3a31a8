/*
 * Sends an authenticate call's AuthResult back over the channel.
 */
package app.localauth;

import app.messaging.ChannelReply;
import app.messaging.ResultReply;
import java.util.ArrayList;

/**
 * The answer to an authenticate call.
 */
public class AuthResultReply extends ResultReply {
    public AuthResultReply(ArrayList<Object> wrapped, ChannelReply reply) {
        super(wrapped, reply);
    }

    /**
     * success puts the result first in the wrapped list, then replies.
     */
    public void send(LocalAuthMessages.AuthResult result) {
        success(result);
    }
}
