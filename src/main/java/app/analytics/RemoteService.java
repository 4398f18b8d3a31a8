/*
 * Declares the calls the client makes on the bound measurement service: reading and setting
 * conditional and user properties, asking for trigger URIs, bundling an event into bytes, and
 * pushing consent and session updates. Each may throw RemoteException when the cross-process call
 * fails.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;
import java.util.List;

/**
 * The remote measurement service, as the system hands it to the client once it is bound.
 */
public interface RemoteService {
    List<ConditionalProperty> getConditionalProperties(String name, String origin, AppInfo app) throws RemoteException;

    /**
     * The URIs come back through the callback, not as a return value.
     */
    void requestTriggerUris(AppInfo app, Bundle options, TriggerUriCallback callback) throws RemoteException;

    byte[] bundleEvent(EventParcel event, String name) throws RemoteException;

    List<UserAttribute> getUserProperties(String name, String origin, boolean includeInternal, AppInfo app) throws RemoteException;

    List<UserAttribute> getUserPropertiesForApp(String appId, String name, String origin, boolean includeInternal) throws RemoteException;

    void setConditionalProperty(ConditionalProperty property, AppInfo app) throws RemoteException;

    void updateConsent(AppInfo app) throws RemoteException;

    void updateSession(SessionTarget session, AppInfo app) throws RemoteException;
}
