package decoder

/**
 * A decoder's counters, guarded by their own lock.
 */
class DecoderCounters
