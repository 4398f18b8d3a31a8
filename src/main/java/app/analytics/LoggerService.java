package app.analytics;

import android.util.Log;

/**
 * The measurement log: a channel per level; errors and warnings also have flagged and secondary channels.
 */
public class LoggerService {
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel warn = new LogChannel(Log.WARN);
    /**
     * Flagged and secondary channels write at the same priority as the plain one; only the field
     * chosen differs.
     */
    public final LogChannel warnFlagged = new LogChannel(Log.WARN);
    public final LogChannel warnSecondary = new LogChannel(Log.WARN);
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel errorFlagged = new LogChannel(Log.ERROR);
    public final LogChannel errorSecondary = new LogChannel(Log.ERROR);
}
