/*
 * Writes a user attribute into a parcel as a tagged object and reads it back. The writer always
 * writes the type, name and timestamp, and writes each optional value only when it is non-null.
 * The reader walks the fields up to the recorded end, so a missing field comes back null or zero.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;
import parcelwriter.ParcelWriter;

/**
 * Writes a user attribute as fields 1 to 8 (a type-1 decimal as the float of field 5, any other
 * as the double of field 8; null fields left out) and reads it back.
 */
public final class UserAttributeCreator implements Parcelable.Creator<UserAttribute> {
    public static void write(UserAttribute attribute, Parcel parcel) {
        // The returned start is passed to finishObject after the last field.
        int start = ParcelWriter.beginObject(20293, parcel);
        // The header pairs the field id with a size code: 4 for the int and float, 8 for longs and
        // doubles, 0 for strings.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(attribute.type);
        writeString(parcel, 2, attribute.name);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(attribute.timestamp);
        if (attribute.longValue != null) {
            ParcelWriter.writeHeader(parcel, 4, 8);
            parcel.writeLong(attribute.longValue);
        }
        // A decimal goes to exactly one field. Type 1 narrows it to a float in field 5, and any
        // other type keeps the double in field 8; for example, 2.5 with type 1 is written as 2.5f
        // under field 5.
        if (attribute.doubleValue != null && attribute.type == 1) {
            ParcelWriter.writeHeader(parcel, 5, 4);
            parcel.writeFloat(attribute.doubleValue.floatValue());
        }
        writeString(parcel, 6, attribute.stringValue);
        writeString(parcel, 7, attribute.origin);
        if (attribute.doubleValue != null && attribute.type != 1) {
            ParcelWriter.writeHeader(parcel, 8, 8);
            parcel.writeDouble(attribute.doubleValue);
        }
        ParcelWriter.finishObject(start, parcel);
    }

    private static void writeString(Parcel parcel, int field, String value) {
        if (value != null) {
            ParcelWriter.writeHeader(parcel, field, 0);
            parcel.writeString(value);
        }
    }

    @Override
    public UserAttribute createFromParcel(Parcel parcel) {
        parcel.readInt();
        // This second int is the body's length, turned here into an absolute end offset.
        int end = parcel.readInt();
        end += parcel.dataPosition();
        int type = 0;
        long timestamp = 0L;
        String name = null;
        String stringValue = null;
        String origin = null;
        Long longValue = null;
        Float floatValue = null;
        Double doubleValue = null;
        while (parcel.dataPosition() < end) {
            switch (parcel.readInt() & 0xFFFF) {
                case 1: type = parcel.readInt(); break;
                case 2: name = parcel.readString(); break;
                case 3: timestamp = parcel.readLong(); break;
                case 4: longValue = parcel.readLong(); break;
                case 5: floatValue = parcel.readFloat(); break;
                case 6: stringValue = parcel.readString(); break;
                case 7: origin = parcel.readString(); break;
                // Any id outside 1 to 7 is read as the double of field 8.
                default: doubleValue = parcel.readDouble(); break;
            }
        }
        // Both the float and the double are passed on, so the reader gets whichever one the writer
        // chose by type.
        return new UserAttribute(type, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    @Override
    public UserAttribute[] newArray(int size) {
        return new UserAttribute[size];
    }
}
