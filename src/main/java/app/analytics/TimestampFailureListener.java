/*
 * On any failure, sets the owner's last timestamp to the value captured at construction and
 * ignores the exception itself.
 */
package app.analytics;

import com.google.android.gms.tasks.OnFailureListener;

public final class TimestampFailureListener implements OnFailureListener {
    public final long timestamp;

    public final TimestampHolder owner;

    public TimestampFailureListener(TimestampHolder owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }


    @Override
    public final void onFailure(Exception exc) {
        this.owner.lastTimestamp.set(this.timestamp);
    }

}
