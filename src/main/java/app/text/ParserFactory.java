package app.text;

/**
 * Makes the parsers for subtitle formats; the shared StateHolder keeps one, made when it loads.
 */
public final class ParserFactory {
}
