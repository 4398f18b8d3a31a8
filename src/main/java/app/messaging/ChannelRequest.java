package app.messaging;

import messaging.MessageChannel;
import messaging.Messenger;

/**
 * A named message channel to the Dart side: who handles its incoming messages and who takes the replies to sent ones.
 */
public class ChannelRequest<T> extends MessageChannel<T> {
    public ChannelRequest(Messenger messenger, String name, Object codec, Object taskQueue) {
        // Only passes its arguments on to MessageChannel and adds nothing of its own.
        super(messenger, name, codec, taskQueue);
    }

    public interface MessageHandler {
        void onMessage(Object message, ChannelReply reply);
    }

    public interface ReplyHandler {
        void onReply(Object reply);
    }
}
