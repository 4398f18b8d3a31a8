package imagepicker;

/**
 * What the picker's options come to.
 */
public final class ImagePickerUtils {
    private ImagePickerUtils() {
    }

    /** How many items may be picked: the given limit, or no limit. */
    public static int selectionLimit(ImagePickerMessages.OptionsArgs options) {
        return options.limit == null ? Integer.MAX_VALUE : options.limit.intValue();
    }
}
