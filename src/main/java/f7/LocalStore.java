package f7;

import java.util.HashSet;
import java.util.Set;

/** The local store: its persistence (a), its documents, and those that no target needs any more. */
public class LocalStore {
    public final Persistence a = new Persistence();
    public final Set<Object> documents = new HashSet<>();
    /**
     * q_2.collect removes these from documents, then empties this set.
     */
    public final Set<Object> orphaned = new HashSet<>();
}
