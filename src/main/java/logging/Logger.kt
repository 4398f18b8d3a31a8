package logging

/** The camera logger, under the name the encoder code uses. */
typealias Logger = app.dispatch4.CameraLog
