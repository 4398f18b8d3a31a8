package app.dispatch4;

import java.util.LinkedHashSet;

/**
 * Which cameras to use: those that pass every filter.
 */
public class LensSelection {
    /**
     * LinkedHashSet keeps the filters in the order they were added and drops duplicates.
     */
    public final LinkedHashSet<?> filters;

    public LensSelection(LinkedHashSet<?> filters) {
        this.filters = filters;
    }
}
