package I3;

/** A transport event. */
public class h_2 {
}
