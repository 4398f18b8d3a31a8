package j7;

/** A stream to the backend, in its state (h); open (c) once started. */
public class a_2 {
    public G_2 h = G_2.Initial;

    /**
     * True in Open and Healthy; false only in Initial.
     */
    public boolean c() {
        return h == G_2.Open || h == G_2.Healthy;
    }
}
