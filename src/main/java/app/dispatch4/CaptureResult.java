package app.dispatch4;

/**
 * A result that a surface request's listeners are told.
 */
public class CaptureResult {
}
