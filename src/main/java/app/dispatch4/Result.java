package app.dispatch4;

/**
 * The result of saving a captured image.
 */
public class Result {
}
