package B1;

/** A progressive media period: whether the length of what it loads is known (Y). */
public class K_2 {
    /**
     * Starts false until something outside the class assigns it.
     */
    public boolean Y;
}
