/*
 * Plain data holders for a pick request and its error reply; fields are public and assigned
 * directly.
 */
package imagepicker;

/** The image picker's messages with Dart. */
public final class PickerMessages {
    private PickerMessages() {
    }

    public enum SourceCamera { REAR, FRONT }

    public enum SourceType { CAMERA, GALLERY }

    public static final class SourceSpecification {
        public SourceType type;
        public SourceCamera camera;
    }

    public static final class ImageSelectionOptions {
    }

    public static class GeneralOptions {
        public boolean allowMultiple;
        public boolean usePhotoPicker;
        /**
         * Null gives no limit of its own, so getLimitFromOption uses the system picker's maximum,
         * which also caps any larger value.
         */
        public Long limit;
    }

    /** An error that Dart gets as its code, message and details. */
    public static class PickerError extends RuntimeException {
        public final String code;
        public final Object details;

        public PickerError(String code, String message) {
            super(message);
            this.code = code;
            // Always null from this constructor, so ReplyResult.error sends null as the third
            // element.
            this.details = null;
        }
    }
}
