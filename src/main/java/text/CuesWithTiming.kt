package text

/** The cues of a subtitle, with when they start and how long they last. */
class CuesWithTiming(val startTimeUs: Long, val cues: List<CharSequence>, val durationUs: Long)
