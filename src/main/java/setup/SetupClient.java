package setup;

/** A store client that is set up before use. */
public final class SetupClient {
    /**
     * Not to be instantiated; the class only groups SetupResult.
     */
    private SetupClient() {
    }

    public static final class SetupResult {
        public final int code;

        public SetupResult(int code) {
            this.code = code;
        }
    }
}
