package g9;

/** Takes the outcome (a) of a message to Dart: null, or the error; kind 5 keeps the last one. */
public final class h_2 {
    public final int kind;
    public Throwable error;

    public h_2(int kind) {
        this.kind = kind;
    }

    public void a(Throwable outcome) {
        // Each call overwrites the last, so only the latest outcome stays; null clears it.
        error = outcome;
    }
}
