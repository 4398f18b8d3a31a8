package media;

/** A media format, known by its MIME type. */
public final class Entry {
    /**
     * The MIME type, the only thing an entry is known by.
     */
    public final String key;

    public Entry(String key) {
        this.key = key;
    }
}
