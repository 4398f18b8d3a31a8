package app.listener;

/**
 * The app's listener for the events an ad sends to it.
 */
public interface EventListener {
}
