/*
 * Holds a named user attribute with a timestamp, an origin and a long, double or string value, and
 * parcels itself through UserAttributeCreator. The field constructor stores values as given,
 * except that type 1 maps a float to a double. The Object constructor picks the value slot from
 * the runtime type and fixes type 2.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.q_2;

import parcelable.ParcelableBase;

public final class UserAttribute extends ParcelableBase {
    public static final Parcelable.Creator<UserAttribute> CREATOR = new UserAttributeCreator();
    public final Double doubleValue;
    public final Long longValue;
    public final String name;
    public final String origin;
    public final String stringValue;
    public final long timestamp;
    public final int type;

    public UserAttribute(int type, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // Type 1 carries its decimal value as a float.
        if (type == 1) {
            // For type 1 the doubleValue argument is ignored. A float 1.5f becomes Double 1.5, and
            // a null float leaves doubleValue null even if a double was passed.
            if (floatValue != null) {
                doubleValue = Double.valueOf(floatValue.doubleValue());
            } else {
                doubleValue = null;
            }
        }
        this.doubleValue = doubleValue;
        this.stringValue = stringValue;
        this.origin = origin;
    }

    /**
     * Delegates to the Object-based constructor, so the raw value must be null, Long, String or
     * Double.
     */
    public UserAttribute(RawAttribute rawAttribute) {
        this(rawAttribute.timestamp, rawAttribute.value, rawAttribute.name, rawAttribute.origin);
    }

    public UserAttribute(long timestamp, Object value, String name, String origin) {
        q_2.e(name);
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        }
        // Checks run Long, then String, then Double. Any other type, such as an Integer 5 or a
        // Float, reaches the exception.
        if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        }
        if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
            return;
        }
        if (!(value instanceof Double)) {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
        this.longValue = null;
        this.doubleValue = (Double) value;
        this.stringValue = null;
    }

    /**
     * Returns the first non-null value in the order long, double, string. If the field constructor
     * set several, the long wins, and null means no value.
     */
    public final Object getValue() {
        Long longValue = this.longValue;
        if (longValue != null) {
            return longValue;
        }
        Double doubleValue = this.doubleValue;
        if (doubleValue != null) {
            return doubleValue;
        }
        String stringValue = this.stringValue;
        if (stringValue != null) {
            return stringValue;
        }
        return null;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        UserAttributeCreator.write(this, parcel);
    }

}
