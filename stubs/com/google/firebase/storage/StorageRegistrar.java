// Stand-in for Firebase Storage's component registrar: builds the Storage component of the container's app.
package com.google.firebase.storage;

import app.dispatch3.ComponentContainer;
import firebasecore.FirebaseAppHandle;

public class StorageRegistrar {
    public static Component a(StorageRegistrar registrar, ComponentContainer container) {
        return new Component(container.get(FirebaseAppHandle.class));
    }

    public static final class Component {
        public final FirebaseAppHandle app;

        Component(FirebaseAppHandle app) {
            this.app = app;
        }
    }
}
