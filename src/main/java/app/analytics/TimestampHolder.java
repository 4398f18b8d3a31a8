package app.analytics;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The telemetry rate limiter's last logging time; -1 before any.
 */
public final class TimestampHolder {
    /**
     * Atomic, so threads can compare-and-set the last time without a lock.
     */
    public final AtomicLong lastTimestamp = new AtomicLong(-1L);
}
