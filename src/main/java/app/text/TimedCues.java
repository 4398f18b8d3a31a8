package app.text;

import app.collect.ImmutableSequence;

/**
 * Cues shown together from startTimeUs until endTimeUs; Long.MIN_VALUE + 1 marks a time that is not set.
 */
public final class TimedCues {
    public final ImmutableSequence cues;
    public final long startTimeUs;
    /**
     * Check for Long.MIN_VALUE + 1 before any arithmetic, or the difference of the times can
     * overflow.
     */
    public final long endTimeUs;

    public TimedCues(ImmutableSequence cues, long startTimeUs, long endTimeUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
