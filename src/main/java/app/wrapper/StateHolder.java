/*
 * Holds one shared anonymous StateHolder whose field creates a ParserFactory.
 */
package app.wrapper;

public interface StateHolder {
    public static final StateHolder state = new StateHolder() {
        public final app.text.ParserFactory parserFactory = new app.text.ParserFactory();
    };
}
