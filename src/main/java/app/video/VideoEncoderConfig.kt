package app.video

/** The encoder profile that a recording is set up with. */
class VideoEncoderConfig(val mimeType: String)
