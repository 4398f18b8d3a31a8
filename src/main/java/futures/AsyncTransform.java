package futures;

import listenable.FutureResult;

/** A step of a future chain: turns the previous step's value into the future of the next. */
public interface AsyncTransform {
    /**
     * Runs once the previous future succeeds; the future it returns settles the chain.
     */
    FutureResult apply(Object input);
}
