package app.ads.bridge;

import app.wrapper.SharedWrapper;

/**
 * Adapts the wrapper of the app's event listener to the ad client that calls it.
 */
public final class ListenerAdapter {
    public final SharedWrapper wrapper;

    public ListenerAdapter(SharedWrapper wrapper) {
        // The wrapper is fixed once constructed and held as given.
        this.wrapper = wrapper;
    }
}
