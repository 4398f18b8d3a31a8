package app.messaging;

/**
 * The answer to one message on a channel, sent back to the side that sent it.
 */
public interface ChannelReply {
    /**
     * Takes the answer, which goes back to the side that sent the message.
     */
    void reply(Object reply);
}
