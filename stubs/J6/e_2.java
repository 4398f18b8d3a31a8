// Stand-in for Crashlytics' key rules (R8-renamed): a trims a value and cuts it to the length.
package J6;

public final class e_2 {
    private e_2() {
    }

    public static String a(int maxLength, String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
