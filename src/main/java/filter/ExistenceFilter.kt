package filter

/**
 * The Bloom filter of the names that a watch target's existence filter left unchanged: its bits, the unused bits
 * at the end of the last byte, and how many hashes each name sets.
 */
class ExistenceFilter(private val bitmap: ByteArray, private val padding: Int, private val hashCount: Int) {

    /**
     * Size is in bits: 3 bytes with padding 4 give 24 - 4 = 20.
     */
    override fun toString() = "BloomFilter{hashCount=$hashCount, size=${bitmap.size * 8 - padding}}"
}
