// Stand-in for Firebase Auth's multi-factor sign-in: with no sign-in service here, resolving fails.
package app.auth;

import app.errors.AuthException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * A sign-in waiting for its second factor. Only the sign-in service can check the factor, and it is outside this
 * project, so resolving fails.
 */
public class FactorResolver {
    public Task<Object> resolve(PhoneAssertion assertion, String factorId) {
        return Tasks.forException(new AuthException("The sign-in service is not available."));
    }
}
