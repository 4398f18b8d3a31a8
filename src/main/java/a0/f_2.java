package a0;

/** An audio source: its state (g), set by c, and whether it sends audio, which e works out again. */
public class f_2 {
    public b_2 g = b_2.CONFIGURED;
    public boolean sending;

    public void c(b_2 state) {
        // Changing state here leaves sending as it was until e runs.
        g = state;
    }

    public void e() {
        sending = g == b_2.STARTED;
    }

    public enum b_2 { CONFIGURED, STARTED, RELEASED }
}
