package B1;

/** The media data a load was for. */
public class v_2 {
}
