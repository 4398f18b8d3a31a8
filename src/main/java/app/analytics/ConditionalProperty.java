package app.analytics;

/**
 * A user property that is set for an app once its trigger event happens, and the events logged
 * when it times out, is triggered or expires.
 */
public final class ConditionalProperty {
    /**
     * appId, origin and the user property's name are what getConditionalProperties matches on.
     */
    public final String appId;
    public final String origin;
    public final UserAttribute userProperty;
    public final long creationTimestamp;
    public final boolean active;
    public final String triggerEventName;
    public final EventParcel timedOutEvent;
    public final long triggerTimeout;
    public final EventParcel triggeredEvent;
    public final long timeToLive;
    public final EventParcel expiredEvent;

    /**
     * Every field is final, but userProperty and the three event parcels are held as given, not
     * copied, so changes to them show through.
     */
    public ConditionalProperty(String appId, String origin, UserAttribute userProperty, long creationTimestamp, boolean active, String triggerEventName, EventParcel timedOutEvent, long triggerTimeout, EventParcel triggeredEvent, long timeToLive, EventParcel expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.userProperty = userProperty;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
