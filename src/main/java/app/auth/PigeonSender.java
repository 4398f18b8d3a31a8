package app.auth;

/**
 * A phone credential: the verification's id and the code the user received.
 */
public class PigeonSender {
    public final String verificationId;
    public final String verificationCode;

    private PigeonSender(String verificationId, String verificationCode) {
        this.verificationId = verificationId;
        this.verificationCode = verificationCode;
    }

    /**
     * The only way to build one, since the constructor is private. Neither string is checked.
     */
    public static PigeonSender create(String verificationId, String verificationCode) {
        return new PigeonSender(verificationId, verificationCode);
    }
}
