package app.transactions

/**
 * One database operation from Dart: its arguments, and the reply that ends it.
 */
class TransactionContext(private val options: Map<String, Any?>, private val reply: Reply) {
    interface Reply {
        fun success(result: Any?)

        fun error(error: Exception)
    }

    /**
     * Gives null both for a missing key and for a key mapped to null.
     */
    fun getOption(key: String) = options[key]

    /** Whether the operation takes part in numbered transactions: it carries a transactionId, null to open one. */
    fun inTransaction() = options.containsKey("transactionId")

    /**
     * result may be null, and it is sent as the success value unchanged.
     */
    fun update(result: Map<String, Int?>?) = reply.success(result)

    fun fail(error: Exception) = reply.error(error)
}
