package app.capture;

/**
 * The capture step's postview side: the request being captured, if any, and where its postview images go.
 */
public class PostviewCapture {
    /**
     * Both fields are public and reassignable; a null request means nothing is being captured.
     */
    public Object request;
    public CaptureOutput output;
}
