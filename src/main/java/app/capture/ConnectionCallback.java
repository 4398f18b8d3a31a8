package app.capture;

/**
 * A capture connection and the pipeline stage it is running, if any.
 */
public final class ConnectionCallback {
    private final Stage stage;

    public ConnectionCallback(Stage stage) {
        this.stage = stage;
    }

    public Stage stage() {
        return stage;
    }

    public static final class Stage {
        public boolean completed;

        /**
         * Marks the stage done; calling it again changes nothing.
         */
        public void complete() {
            completed = true;
        }
    }
}
