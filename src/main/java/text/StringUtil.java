/*
 * Joins two strings onto a caller's builder, and the builder's earlier content stays in the
 * result.
 */
package text;

/** String helpers. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
