package app.messaging;

/**
 * A named message channel to the Dart side: who handles its incoming messages and who takes the replies to sent ones.
 */
public class ChannelRequest<T> {
    public interface MessageHandler {
        void onMessage(Object message, ChannelReply reply);
    }

    public interface ReplyHandler {
        void onReply(Object reply);
    }
}
