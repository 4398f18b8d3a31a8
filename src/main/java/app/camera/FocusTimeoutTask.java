package app.camera;

import camera.FocusControl;

/** Ends the focus request of its sequence unfocused if no result ended it first. */
public final class FocusTimeoutTask implements Runnable {
    private final FocusControl handler;
    private final long sequence;

    public FocusTimeoutTask(FocusControl handler, long sequence) {
        this.handler = handler;
        this.sequence = sequence;
    }

    @Override
    public void run() {
        // A newer focus request has a different sequence, so an old timeout does nothing.
        if (handler.focusSequence == sequence) {
            handler.cameraControl.removeCaptureResultListener(handler.focusListener);
            handler.focusSucceeded = false;
            handler.completeFocus();
        }
    }
}
