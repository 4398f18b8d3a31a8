// Stand-in for Guava's joiner (R8-renamed).
package U4;

public final class d_2 {
    private final String separator;

    public d_2(String separator) {
        this.separator = separator;
    }

    public String c(Iterable<String> parts) {
        // A null part gives "null" here, unlike Guava, which throws.
        return String.join(separator, parts);
    }
}
