package app.pigeon2

/**
 * The reply to a pigeon message.
 */
interface PigeonReply
