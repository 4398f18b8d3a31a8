/*
 * Rebuilds a session record by reading tagged fields up to the object's end; a field that is
 * absent stays zero.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a session record back: field 1 its time, 2 its type, 3 its duration.
 */
public final class SessionParcelCreator implements Parcelable.Creator<SessionParcel> {
    @Override
    public SessionParcel createFromParcel(Parcel parcel) {
        parcel.readInt();
        // The first int is skipped; the second is the body's length, and adding the current
        // position gives the end offset.
        int end = parcel.readInt();
        end += parcel.dataPosition();
        int type = 0;
        long timestamp = 0L;
        long duration = 0L;
        while (parcel.dataPosition() < end) {
            // The low 16 bits of each header are the field id. Any id other than 1 or 2 is read as
            // the duration's long.
            switch (parcel.readInt() & 0xFFFF) {
                case 1: timestamp = parcel.readLong(); break;
                case 2: type = parcel.readInt(); break;
                default: duration = parcel.readLong(); break;
            }
        }
        return new SessionParcel(type, timestamp, duration);
    }

    @Override
    public SessionParcel[] newArray(int size) {
        return new SessionParcel[size];
    }
}
