package format

/** A media format's video size; -1 where it is not known. */
class Format(val width: Int, val height: Int) {
    /**
     * Unknown if either side is -1; 1920 by 1080 gives 2,073,600.
     */
    fun pixelCount() = if (width == -1 || height == -1) -1 else width * height
}
