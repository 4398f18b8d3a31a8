package app.result;

import android.content.Intent;

/**
 * What an activity gave back: its result code and the intent with its data, if any.
 */
public final class ActivityOutcome {
    public final int resultCode;
    public final Intent data;

    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        // data may be null when the activity gave back no intent.
        this.data = data;
    }
}
