package app.camera;

/** A session's work loop: whether it may rest, whether its device drives it, and its state. */
public final class CameraSession {
    public boolean ready;
    public boolean deviceReady;
    /**
     * Final: the machine is never replaced, only its state moves.
     */
    public final StatusMachine stateMachine = new StatusMachine();
}
