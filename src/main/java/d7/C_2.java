package d7;

/** Whether the client is known to reach the backend. */
public enum C_2 {
    /**
     * The only state; the enum has no other value.
     */
    UNKNOWN
}
