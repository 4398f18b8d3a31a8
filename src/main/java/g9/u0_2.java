package g9;

import java.util.List;
import messaging.MessageChannel;

/** Turns Dart's reply to a webview message into its outcome for the callback: an error, or null for success. */
public final class u0_2 implements MessageChannel.Reply {
    private final int kind;
    private final h_2 callback;

    public u0_2(int kind, h_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void send(List<?> reply) {
        // A null reply means Dart never answered, so the channel itself failed.
        if (reply == null) {
            callback.a(new IllegalStateException("Unable to establish connection on channel."));
        } else {
            // More than one element carries an error, passed on as its text; zero or one element
            // means success.
            callback.a(reply.size() > 1 ? new IllegalStateException(String.valueOf(reply)) : null);
        }
    }
}
