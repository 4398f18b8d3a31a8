package app.recorder

import app.audio.AudioException
import java.util.function.Consumer

/**
 * A video recorder, with the callback that takes its audio errors.
 */
class Recorder(val audioErrorCallback: Consumer<AudioException>)
