package F;

/** A dynamic range. */
public class C_2 {
}
