package topics

/** A change of a topic subscription: "S" subscribes, "U" unsubscribes. */
data class TopicOperation(val operation: String, val topic: String?)
