package video;

/** A video capture whose stream is updated. */
public class StreamUpdater {
}
