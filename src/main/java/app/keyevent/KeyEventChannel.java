package app.keyevent;

/**
 * The channel that sends key events to the framework.
 */
public class KeyEventChannel {
    public interface EventResponseHandler {
        interface Callback {
            /**
             * handled is true when the framework handled the key event, and false otherwise.
             */
            void onKeyEventHandled(boolean handled);
        }
    }
}
