/*
 * Maps a KeyedEntry to its value field, for use as a Function.
 */
package app.analytics;

import java.util.function.Function;

public final class ValueExtractor implements Function {
    @Override
    public final Object apply(Object input) {
        return ((KeyedEntry) input).value;
    }
}
