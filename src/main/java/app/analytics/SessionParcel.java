/*
 * Holds a session's type, timestamp and duration and writes them to a Parcel as three tagged
 * fields inside one object header. Whatever reads the parcel must use the same field ids.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;
import parcelwriter.ParcelWriter;

public final class SessionParcel extends ParcelableBase {
    public static final Parcelable.Creator<SessionParcel> CREATOR = new SessionParcelCreator();
    public final long timestampMillis;
    public final int type;
    public final long durationMillis;

    public SessionParcel(int type, long timestampMillis, long durationMillis) {
        this.timestampMillis = timestampMillis;
        this.type = type;
        this.durationMillis = durationMillis;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 3 carry byte sizes 8, 4 and 8, matching long, int and long. Their order
        // differs from the constructor's argument order. finishObject needs the start position
        // returned here.
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.timestampMillis);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.durationMillis);
        ParcelWriter.finishObject(start, parcel);
    }

}
