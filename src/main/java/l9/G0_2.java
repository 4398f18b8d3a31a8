package l9;

/** A step run on its own (e), counted. */
public class G0_2 {
    public int runs;

    /**
     * Counts every call, starting from zero.
     */
    public void e() {
        runs++;
    }
}
