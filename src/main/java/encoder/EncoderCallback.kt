/*
 * Receives an encoder's events; implementers must handle only config updates.
 */
package encoder

import output.OutputConfig

/**
 * Hears an encoder's events.
 */
interface EncoderCallback {
    fun onOutputConfigUpdate(config: OutputConfig)

    /**
     * Empty defaults let implementers ignore stop and error.
     */
    fun onEncodeStop() {}

    fun onEncodeError(error: Throwable) {}
}
