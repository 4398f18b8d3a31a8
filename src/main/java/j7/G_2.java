package j7;

/** A stream's state. */
public enum G_2 {
    /**
     * Open and Healthy both count as open in a_2.c; Initial does not.
     */
    Initial, Open, Healthy
}
