package imagepicker;

/**
 * The image picker channel's messages.
 */
public final class ImagePickerMessages {
    /**
     * Holds only message types; not instantiated.
     */
    private ImagePickerMessages() {
    }

    /** What to pick images with. */
    public static class SourceArgs {
        public Object source;
    }

    public static class OptionsArgs extends PickerMessages.GeneralOptions {
        public boolean isUseImagePicker;
    }

    /** A failure that Dart gets as its code and message. */
    public static class ImagePickerError extends RuntimeException {
        public final String code;

        /**
         * The code travels to Dart next to the message; see ResultSink.error.
         */
        public ImagePickerError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
