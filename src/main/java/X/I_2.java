package X;

import videocapture.Recorder;

/** The recorder's retry of a video setup (b) that failed. */
public final class I_2 {
    public final Recorder.SurfaceSetup b;

    public I_2(Recorder.SurfaceSetup b) {
        // Holds the failed setup as given, for the retry.
        this.b = b;
    }
}
