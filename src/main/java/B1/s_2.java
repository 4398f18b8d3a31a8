package B1;

/** What a media load was. */
public class s_2 {
}
