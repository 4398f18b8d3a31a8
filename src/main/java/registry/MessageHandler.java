package registry;

/** Builds a component from the container that it depends on. */
public interface MessageHandler {
    /**
     * Gets the container so it can fetch its dependencies by type.
     */
    Object processMessage(Message message);
}
