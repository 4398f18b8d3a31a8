package X;

/** A video capture step with nothing left to do. */
public class E_2$c {
}
