package app.dispatch3;

import inject.Provider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * A set of component values filled lazily: until values is built, providers only queue.
 */
public class LazySet {
    /**
     * Volatile, so once the set is published every thread sees it rather than a stale null.
     */
    public volatile Set<Object> values;
    public final Collection<Provider> pendingProviders = new ArrayList<>();
}
