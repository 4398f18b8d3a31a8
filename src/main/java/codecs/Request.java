package codecs;

import java.util.Set;

import media.Entry;

/** A decoder: the MIME type it decodes, and the formats whose profiles it supports. */
public final class Request {
    public final String name;
    private final Set<String> supported;

    public Request(String name, Set<String> supported) {
        this.name = name;
        this.supported = supported;
    }

    /**
     * An empty supported set accepts every format, but only when not strict; strict needs the key
     * listed.
     */
    public boolean accepts(Entry entry, boolean strict) {
        return supported.contains(entry.key) || (!strict && supported.isEmpty());
    }
}
