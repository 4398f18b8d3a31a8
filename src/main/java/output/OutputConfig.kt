package output

import android.media.MediaFormat

/**
 * An encoder's output configuration; [kind] 5 is one read from the output media format.
 */
class OutputConfig(val mediaFormat: MediaFormat, val kind: Int)
