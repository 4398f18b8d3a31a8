package imagepicker;

import app.messaging.ChannelReply;
import app.messaging.ResultReply;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The answer to a pick: the paths, or a failure, which for the picker's own errors is its code and message.
 */
public class ResultSink extends ResultReply {
    public ResultSink(ArrayList<Object> wrapped, ChannelReply reply) {
        super(wrapped, reply);
    }

    @Override
    public void error(Throwable error) {
        // The picker's own errors send code, message and null details; any other throwable gets
        // the base handling.
        if (error instanceof ImagePickerMessages.ImagePickerError) {
            reply.reply(new ArrayList<>(Arrays.asList(((ImagePickerMessages.ImagePickerError) error).code, error.getMessage(), null)));
        } else {
            super.error(error);
        }
    }
}
