package D8;

import java.util.List;
import messaging.MessageChannel;
import messaging.Messenger;

/** A named message channel to Dart, under its short name: sends (a) a message and hands the reply on. */
public class b_2<T> extends MessageChannel<T> {
    public b_2(Messenger messenger, String name, Object codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
    }

    public void a(List<?> message, MessageChannel.Reply reply) {
        // The unchecked cast costs nothing at run time; the list is sent as given.
        send((List<Object>) message, reply);
    }
}
