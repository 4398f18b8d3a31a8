package purchase;

/** Turns store values into the plugin's messages. */
public final class Converters {
    private Converters() {
    }

    public static Messages.ProductType toProductType(String type) {
        // Anything but "subs", null included, maps to INAPP.
        return "subs".equals(type) ? Messages.ProductType.SUBS : Messages.ProductType.INAPP;
    }
}
