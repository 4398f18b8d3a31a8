package deferred;

import com.android.billingclient.api.a_2;

/**
 * Outcomes made from billing results.
 */
public final class Results {
    private Results() {
    }

    public static Outcome.Value wrap(a_2 result) {
        // Wraps as is, so a null result gives a Value holding null.
        return new Outcome.Value(result);
    }
}
