package parcelwriter;

import android.os.Parcel;

/**
 * Writes a record into a parcel: an object header (a magic number, then the size of what
 * follows), then for each field a header (its size in the high 16 bits, its number in the low).
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Returns where the object's fields start. */
    public static int beginObject(int magic, Parcel parcel) {
        parcel.writeInt(magic);
        // Placeholder for the size, which finishObject fills in once the fields are written.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeHeader(Parcel parcel, int field, int size) {
        // Field numbers must stay below 65536 or they spill into the size bits. For example, size
        // 8 and field 2 give 0x00080002.
        parcel.writeInt(size << 16 | field);
    }

    /** Fills in the size of the object begun at start. */
    public static void finishObject(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder int written just before start.
        parcel.setDataPosition(start - 4);
        // The size counts the fields only, not the magic number or the size int.
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
