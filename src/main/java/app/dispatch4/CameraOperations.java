package app.dispatch4;

/** What the camera's controls answer with. */
public final class CameraOperations {
    private CameraOperations() {
    }

    /** An operation the camera did not carry out. */
    public static final class CameraException extends Exception {
        /**
         * Only a message is kept; no cause is attached.
         */
        public CameraException(String message) {
            super(message);
        }
    }
}
