package app.auth;

/**
 * A signed-in Firebase user.
 */
public abstract class UserAccount {
}
