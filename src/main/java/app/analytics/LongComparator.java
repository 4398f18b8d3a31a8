/*
 * Orders boxed Long values numerically; a non-Long argument fails the cast and a null one fails
 * unboxing.
 */
package app.analytics;

import java.util.Comparator;

public final class LongComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Long longA = (Long) a;
        Long longB = (Long) b;
        return Long.compare(longA, longB);
    }
}
