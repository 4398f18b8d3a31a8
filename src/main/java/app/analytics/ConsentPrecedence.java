package app.analytics;

/**
 * Which consent source wins: a lower source number takes precedence, and a source may update itself.
 */
public final class ConsentPrecedence {
    private ConsentPrecedence() {
    }

    public static boolean canOverride(int proposedSource, int currentSource) {
        // canOverride(10, 20) and canOverride(20, 20) are true; canOverride(30, 20) is false.
        return proposedSource <= currentSource;
    }
}
