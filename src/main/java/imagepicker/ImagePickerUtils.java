package imagepicker;

import android.provider.MediaStore;

/** Image picker helpers. */
public final class ImagePickerUtils {
    private ImagePickerUtils() {
    }

    /** The options' limit on how many images to pick, capped at what the system picker allows. */
    public static int getLimitFromOption(PickerMessages.GeneralOptions options) {
        int max = MediaStore.getPickImagesMaxLimit();
        // With a max of 100: limit 3 gives 3, null or 150 gives 100; zero or negative passes
        // through.
        return options.limit != null && options.limit < max ? options.limit.intValue() : max;
    }
}
