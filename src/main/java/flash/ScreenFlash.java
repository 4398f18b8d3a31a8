package flash;

/** Lights the screen as a flash for a front camera capture; the app draws it. */
public interface ScreenFlash {
    void apply(long expirationTimeMillis, Runnable onApplied);

    /**
     * Only carries the flash it was made with; nothing here checks it for null.
     */
    final class Callback {
        public final ScreenFlash flash;

        public Callback(ScreenFlash flash) {
            this.flash = flash;
        }
    }
}
