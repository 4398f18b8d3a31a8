/*
 * Reads the orientation tag from an image's EXIF metadata, loaded from a file path or a stream,
 * and turns it into a rotation in degrees.
 */
package exif

import android.media.ExifInterface
import java.io.InputStream

/** Reads an image's EXIF data, from its file or its bytes. */
class ExifReader(private val exif: ExifInterface) {
    constructor(path: String) : this(ExifInterface(path))

    constructor(input: InputStream) : this(ExifInterface(input))

    /**
     * A missing tag reads as normal, and every other orientation, the flipped ones included, gives
     * 0.
     */
    fun rotationDegrees() = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
}
