/*
 * Carries a sign-in call's answer, passing the wrapped list and channel reply unchanged to
 * ResultReply.
 */
package app.authplugin;

import app.messaging.ChannelReply;
import app.messaging.ResultReply;
import java.util.ArrayList;

/**
 * The answer to a sign-in call.
 */
public class AuthResultCallback extends ResultReply {
    public AuthResultCallback(ArrayList<Object> wrapped, ChannelReply reply) {
        super(wrapped, reply);
    }
}
