package app.authplugin;

/**
 * Calls on a signed-in user.
 */
public class UserHostApi implements AuthMessages.UserApi {
}
