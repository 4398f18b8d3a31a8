package app.time;

/**
 * The clock that measurement components read the time from.
 */
public class Clock {
    /** Wall time in milliseconds. */
    public long now() {
        // Wall time can jump when the device clock is changed, so it does not suit measuring
        // intervals.
        return System.currentTimeMillis();
    }
}
