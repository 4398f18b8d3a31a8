package media;

/** A player's state at one moment. */
public class Snapshot {
}
