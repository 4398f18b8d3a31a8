package output

/** The outputs in use, by key, once there are any. */
class OutputRegistry {
    /**
     * Null until a map is set, so readers must handle null as well as an empty map.
     */
    var entries: Map<Any?, OutputEntry>? = null
}
