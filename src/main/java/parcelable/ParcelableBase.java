package parcelable;

import android.os.Parcelable;

/**
 * A parcelable record with no special contents; subclasses write their fields.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        // 0 declares no file descriptors or other special objects in the parcel.
        return 0;
    }
}
