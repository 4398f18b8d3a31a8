package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import com.google.android.gms.internal.measurement.zzcy;
import java.util.ArrayList;
import java.util.List;

/**
 * Measurement utilities: events built from bundles, properties turned into bundles, and results
 * handed back to a bundle receiver under the key "r".
 */
public class EventBundler extends AnalyticsComponent {
    public EventBundler(AppContext context) {
        super(context);
    }

    public static ArrayList<Bundle> toBundleList(List<ConditionalProperty> properties) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        for (ConditionalProperty property : properties) {
            Bundle bundle = new Bundle();
            bundle.putString("app_id", property.appId);
            bundle.putString("origin", property.origin);
            bundle.putString("name", property.userProperty.name);
            Object value = property.userProperty.getValue();
            // A Long or Double value keeps its type; anything else must be a String or null, or
            // the cast throws ClassCastException.
            if (value instanceof Long) {
                bundle.putLong("value", (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble("value", (Double) value);
            } else {
                bundle.putString("value", (String) value);
            }
            bundle.putLong("creation_timestamp", property.creationTimestamp);
            bundle.putBoolean("active", property.active);
            bundle.putString("trigger_event_name", property.triggerEventName);
            bundle.putLong("trigger_timeout", property.triggerTimeout);
            bundle.putLong("time_to_live", property.timeToLive);
            bundles.add(bundle);
        }
        return bundles;
    }

    /**
     * The named event with a copy of its parameters; none without a name, and an
     * IllegalArgumentException for a name that is not a letter then up to 39 letters, digits or
     * underscores, when names are checked.
     */
    public EventParcel createEvent(String name, Bundle params, String origin, long timestamp, boolean checkName) {
        // A null or empty name gives no event, even when names are checked.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // The whole name must match, 1 to 40 characters: "a_1" passes, "1a" fails.
        if (checkName && !name.matches("[A-Za-z][A-Za-z0-9_]{0,39}")) {
            throw new IllegalArgumentException("Invalid conditional property event name");
        }
        // The parameters are copied, so later changes to the caller's bundle do not reach the
        // event; null gives an empty bundle.
        return new EventParcel(name, params == null ? new Bundle() : new Bundle(params), origin, timestamp);
    }

    public void sendList(zzcy receiver, ArrayList<Bundle> list) {
        Bundle reply = new Bundle();
        reply.putParcelableArrayList("r", list);
        send(receiver, reply);
    }

    public void sendBytes(zzcy receiver, byte[] bytes) {
        Bundle reply = new Bundle();
        reply.putByteArray("r", bytes);
        send(receiver, reply);
    }

    private void send(zzcy receiver, Bundle reply) {
        try {
            receiver.onResult(reply);
        } catch (RemoteException e) {
            // A failed delivery is only logged; callers of sendList and sendBytes never see it.
            getLogger().error.logOne(e, "Error returning bundle to receiver");
        }
    }
}
