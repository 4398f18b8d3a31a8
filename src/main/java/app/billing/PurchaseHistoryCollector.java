package app.billing;

import app.messaging.ChannelReply;
import java.util.ArrayList;

/**
 * The purchase history answer on its way: the list sent as the reply, and the reply.
 */
public class PurchaseHistoryCollector {
    public final ArrayList<Object> responses;
    public final ChannelReply reply;

    public PurchaseHistoryCollector(ArrayList<Object> responses, ChannelReply reply) {
        // Keeps the caller's list itself, so anything added to it later is part of the reply.
        this.responses = responses;
        this.reply = reply;
    }
}
