/*
 * Maps Dart's format numbers to handlers that decode an image from a file or from bytes, shrink
 * and rotate it, and compress it into the output stream. Both encode methods decode at the given
 * sample size and pass the bitmap to write. Only encodeFile retries after running out of memory.
 */
package compressformat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.content.Context
import java.io.OutputStream

/** The image formats the compressor writes, by the number Dart uses: 0 JPEG, 1 PNG, 3 WebP. */
object FormatRegistry {
    val formats: Map<Int, FormatHandler> = mapOf(
        0 to FormatHandler(Bitmap.CompressFormat.JPEG),
        1 to FormatHandler(Bitmap.CompressFormat.PNG),
        3 to FormatHandler(Bitmap.CompressFormat.WEBP_LOSSY),
    )

    class FormatHandler(private val format: Bitmap.CompressFormat) {
        fun encodeFile(context: Context, path: String, out: OutputStream, minWidth: Int, minHeight: Int, quality: Int,
                       rotation: Int, keepExif: Boolean, sampleSize: Int, retries: Int) {
            try {
                val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
                // A null decode counts as an unreadable file and throws at once, without a retry.
                write(BitmapFactory.decodeFile(path, options) ?: throw IllegalArgumentException("Can't read $path"),
                    out, minWidth, minHeight, quality, rotation)
            } catch (e: OutOfMemoryError) {
                // The try also covers write, so running out of memory while scaling or compressing
                // retries as well.
                if (retries <= 0) throw e
                // Each retry doubles the sample size, which decodes about a quarter of the pixels.
                // For example, sampleSize 1 with retries 2 tries 1, then 2, then 4, and then
                // rethrows.
                encodeFile(context, path, out, minWidth, minHeight, quality, rotation, keepExif, sampleSize * 2, retries - 1)
            }
        }

        fun encodeBytes(context: Context, bytes: ByteArray, out: OutputStream, minWidth: Int, minHeight: Int, quality: Int,
                        rotation: Int, keepExif: Boolean, sampleSize: Int) {
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            write(BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options) ?: throw IllegalArgumentException("Can't read the image"),
                out, minWidth, minHeight, quality, rotation)
        }

        /** Scales the image down to cover the least size, rotates it, and writes it in the format. */
        private fun write(image: Bitmap, out: OutputStream, minWidth: Int, minHeight: Int, quality: Int, rotation: Int) {
            // Takes the larger of the two ratios, capped at 1, so the image is only ever shrunk.
            // For example, 4000x3000 with a least size of 1000x1000 gives max(0.25, 0.333) =
            // 0.333, about 1333x1000.
            val scale = minOf(1f, maxOf(minWidth.toFloat() / image.width, minHeight.toFloat() / image.height))
            // Scaling comes before rotation, and createBitmap sizes the result to the rotated
            // bounds.
            val matrix = Matrix().apply { postScale(scale, scale); postRotate(rotation.toFloat()) }
            Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true).compress(format, quality, out)
        }
    }
}
