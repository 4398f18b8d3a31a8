package codecs;

import media.Entry;

/** Decoder selection: how well a decoder fits a format. */
public final class Filters {
    private Filters() {
    }

    /**
     * Only "audio/eac3-joc" has an alternate, "audio/eac3"; any other key gives null.
     */
    public static String alternateName(Entry entry) {
        return "audio/eac3-joc".equals(entry.key) ? "audio/eac3" : null;
    }

    public interface Predicate {
        int matches(Object candidate);
    }
}
