/*
 * Maps a channel reply to the result. A null reply is a lost connection, a reply of more than one
 * element is an error built from its first two elements, and anything else is success.
 */
package video;

import java.util.List;

import messaging.MessageChannel;
import purchase.EmptyReply;

/** Turns Dart's answer to a message into success or error for the plugin's result. */
public final class SessionStarter implements MessageChannel.Reply {
    public final EmptyReply result;
    public final int kind;

    public SessionStarter(EmptyReply result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void send(List<?> reply) {
        if (reply == null) {
            result.error(new IllegalStateException("Unable to establish connection on channel."));
        } else if (reply.size() > 1) {
            // Elements 0 and 1 are joined with a colon, and any further elements are dropped.
            result.error(new IllegalStateException(reply.get(0) + ": " + reply.get(1)));
        } else {
            result.success();
        }
    }
}
