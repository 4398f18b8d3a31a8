package exif

import android.media.ExifInterface

/** Reads an image file's EXIF data. */
class ExifReader(path: String) {
    private val exif = ExifInterface(path)

    fun rotationDegrees() = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
}
