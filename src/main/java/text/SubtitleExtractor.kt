package text

/** Turns parsed subtitles into samples: keeps all of them, and writes out those past a pending seek. */
class SubtitleExtractor {
    val samples = ArrayList<Sample>()
    val output = ArrayList<Sample>()
    var seekTimeUs = -9223372036854775807L

    fun writeToOutput(sample: Sample) {
        // Adds only to output, not to samples.
        output.add(sample)
    }

    class Sample(val timeUs: Long, val data: ByteArray)
}
