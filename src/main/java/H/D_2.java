package H;

/** A request to take a picture: the callback for a saved file (f) or for an image in memory (d). */
public class D_2 {
    private final Object onDisk;
    private final Object inMemory;

    /**
     * Both callbacks are held as given; an accessor returns null if none was passed.
     */
    public D_2(Object onDisk, Object inMemory) {
        this.onDisk = onDisk;
        this.inMemory = inMemory;
    }

    public Object f() {
        return onDisk;
    }

    public Object d() {
        return inMemory;
    }
}
