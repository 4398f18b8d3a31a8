package support;

/**
 * The scope a billing callback was asked in.
 */
public final class CallbackScope {
}
