package app.auth;

/**
 * A second factor given as a phone credential.
 */
public class PhoneAssertion {
    /**
     * Kept as given; the assertion adds nothing to it.
     */
    public final PigeonSender credential;

    public PhoneAssertion(PigeonSender credential) {
        this.credential = credential;
    }
}
