package imagepicker;

import channel.MessageReply;
import java.util.ArrayList;
import java.util.Arrays;

/** The result of a pick, sent to Dart through the reply of its message. */
public class ReplyResult {
    public final ArrayList<Object> output;
    public final MessageReply<Object> reply;

    public ReplyResult(ArrayList<Object> output, MessageReply<Object> reply) {
        this.output = output;
        this.reply = reply;
    }

    public void success(Object value) {
        // Puts the value at index 0 of output itself, ahead of anything already in it, and sends
        // that list.
        output.add(0, value);
        reply.reply(output);
    }

    public void error(PickerMessages.PickerError error) {
        // Sent as code, message and details; output is not used for errors.
        reply.reply(new ArrayList<>(Arrays.asList(error.code, error.getMessage(), error.details)));
    }
}
