package device;

/** The camera could not be reached. */
public class CameraAccessFailure extends Exception {
    public CameraAccessFailure(Throwable cause) {
        // Takes the cause's message; a null cause throws before the superclass runs.
        super(cause.getMessage(), cause);
    }
}
