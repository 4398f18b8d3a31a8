package encoder

/**
 * A buffer of encoded data that the encoder has handed out.
 */
class EncodedDataImpl
