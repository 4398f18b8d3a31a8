package app.analytics;

/**
 * DMA consent as stored: the source that set it and its value, serialized as "source;value".
 */
public final class ConsentSettings {
    /** The source of consent that nothing has set yet; any other source may replace it. */
    public static final int UNSET = 100;
    public final int source;
    public final String value;
    public final String serialized;

    public ConsentSettings(int source, String value) {
        this.source = source;
        this.value = value;
        this.serialized = source + ";" + value;
    }

    public static ConsentSettings parse(String serialized) {
        if (serialized == null) {
            // No stored text reads as unset with an empty value.
            return new ConsentSettings(UNSET, "");
        }
        // Splits at the first ';': "2;x;y" gives source 2 and value "x;y"; text without ';' makes
        // substring throw.
        int split = serialized.indexOf(';');
        return new ConsentSettings(Integer.parseInt(serialized.substring(0, split)), serialized.substring(split + 1));
    }
}
