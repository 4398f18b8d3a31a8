package callbacks

/** Events as they are reported. */
class Events {
    /** Keeps what it is sent, in order. */
    class Reporter {
        /**
         * Tokens and results share one list, so their relative order is kept.
         */
        val sent = ArrayList<Any?>()

        fun sendToken(token: Token) {
            sent.add(token)
        }

        fun sendResult(value: Any?) {
            sent.add(value)
        }
    }
}
