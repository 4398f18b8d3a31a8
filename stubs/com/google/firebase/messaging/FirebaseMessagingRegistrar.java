// Stand-in for Firebase Messaging's component registrar: builds the messaging instance from the component container.
package com.google.firebase.messaging;

import firebasecore.FirebaseAppHandle;
import registry.Envelope;
import registry.Message;

public final class FirebaseMessagingRegistrar {
    private FirebaseMessagingRegistrar() {
    }

    public static Object a(Envelope transport, Message container) {
        return new FirebaseMessaging(container.get(FirebaseAppHandle.class),
                container.get(FirebaseMessaging.TokenStore.class));
    }
}
