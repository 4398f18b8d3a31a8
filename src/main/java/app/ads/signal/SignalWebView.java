package app.ads.signal;

/**
 * The web view in which the ad SDK's core collects signals.
 */
public class SignalWebView {
}
