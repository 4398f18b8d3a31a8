package videocapture

/**
 * The capture callback that tells the recorder of surface updates.
 */
class RecorderCaptureCallback
