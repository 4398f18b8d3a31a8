/*
 * Keeps the plugin's users and its waiting multi-factor sign-ins in process-wide static maps,
 * keyed by string id.
 */
package app.authplugin;

import app.auth.FactorResolver;
import app.errors.AuthException;
import java.util.HashMap;
import java.util.Map;

/**
 * The auth plugin: its users by uid and its waiting multi-factor sign-ins by id.
 */
public class AuthPlugin implements AuthMessages.MultiFactorApi {
    public static final Map<String, Object> cachedUsers = new HashMap<>();
    public static final Map<String, FactorResolver> resolvers = new HashMap<>();

    public static FactorResolver getResolver(AuthMessages.ResolverRef ref) throws AuthException {
        FactorResolver resolver = resolvers.get(ref.resolverId);
        // An id with no entry fails with an AuthException that names the id, so a caller never
        // receives null.
        if (resolver == null) {
            throw new AuthException("No multi-factor sign-in is waiting under " + ref.resolverId + ".");
        }
        return resolver;
    }
}
