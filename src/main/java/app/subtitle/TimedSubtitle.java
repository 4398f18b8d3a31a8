package app.subtitle;

import java.util.List;

/**
 * A subtitle: the times of its events and the cues that show at a time.
 */
public interface TimedSubtitle {
    int getNextEventTimeIndex(long timeUs);

    long getEventTime(int index);

    /**
     * Valid indexes for getEventTime run from 0 to this count minus one.
     */
    int getEventTimeCount();

    List getCues(long timeUs);
}
