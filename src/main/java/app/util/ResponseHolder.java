package app.util;

import app.keyevent.KeyEventChannel;

/**
 * Keeps the callback that is told whether the framework handled a key event.
 */
public class ResponseHolder {
    public final KeyEventChannel.EventResponseHandler.Callback handler;

    public ResponseHolder(KeyEventChannel.EventResponseHandler.Callback handler) {
        // Told whether the framework handled the event, and fixed once constructed.
        this.handler = handler;
    }
}
