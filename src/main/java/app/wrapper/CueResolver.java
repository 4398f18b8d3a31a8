package app.wrapper;

import app.collect.ImmutableSequence;
import app.text.TimedCues;

/**
 * Keeps timed cue groups and answers which cues show at a time and when they next or last changed.
 */
public interface CueResolver {
    boolean addCues(TimedCues cues, long timeUs);

    ImmutableSequence getCuesAtTimeUs(long timeUs);

    void discardCuesBeforeTimeUs(long timeUs);

    long getPreviousCueChangeTimeUs(long timeUs);

    /**
     * Times are in microseconds, as the Us suffix and TimedCues show.
     */
    long getNextCueChangeTimeUs(long timeUs);

    void clear();
}
