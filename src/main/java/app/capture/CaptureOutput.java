package app.capture;

import java.util.function.Consumer;

/**
 * Where the capture step hands on what it produced.
 */
public class CaptureOutput {
    /**
     * Final: the same consumer takes every postview result.
     */
    public final Consumer<ImageProxyResult> postviewConsumer;

    public CaptureOutput(Consumer<ImageProxyResult> postviewConsumer) {
        this.postviewConsumer = postviewConsumer;
    }
}
