package app.asyncfn;

import app.futureutil.FutureResult;

/**
 * One step of a future chain: turns the value before it into the future of the next one.
 */
public interface AsyncTransform {
    /**
     * May throw. The input is untyped, just as the previous step produced it.
     */
    FutureResult apply(Object input) throws Exception;
}
