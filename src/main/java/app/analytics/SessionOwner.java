package app.analytics;

/**
 * The screen and session tracker: the session in force, the one waiting to be applied, and the
 * app context it reports through.
 */
public final class SessionOwner {
    public final AppContext context;
    public SessionTarget current;
    public SessionTarget pendingSession;
    public boolean background;
    public long updatedAt;

    public SessionOwner(AppContext context) {
        this.context = context;
    }

    /**
     * Replaces the session in force and its time. pendingSession is left unchanged.
     */
    public void updateSession(SessionTarget session, boolean background, long timestamp) {
        this.current = session;
        this.background = background;
        this.updatedAt = timestamp;
    }
}
