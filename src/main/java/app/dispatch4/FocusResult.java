package app.dispatch4;

/** How a focus and metering action ended: whether focus was reached. */
public final class FocusResult {
    /**
     * False when the action ended without focus being reached.
     */
    public final boolean focusSuccessful;

    public FocusResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }
}
