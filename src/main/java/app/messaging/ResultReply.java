package app.messaging;

import com.google.firebase.storage.z_2;
import java.util.ArrayList;

/**
 * The result of a host call: a value goes back as the one element of the list, a failure as the wrapped error.
 */
public class ResultReply {
    public final ArrayList<Object> wrapped;
    public final ChannelReply reply;

    public ResultReply(ArrayList<Object> wrapped, ChannelReply reply) {
        this.wrapped = wrapped;
        this.reply = reply;
    }

    public void success(Object value) {
        // Puts the value first, so the Dart side reads it at index 0 even if wrapped already held
        // items.
        wrapped.add(0, value);
        reply.reply(wrapped);
    }

    public void error(Throwable error) {
        reply.reply(new ArrayList<>(z_2.o(error)));
    }
}
