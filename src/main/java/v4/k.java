package v4;

/** What a media load was, in the other player library. */
public class k {
}
