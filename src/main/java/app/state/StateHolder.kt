package app.state

/**
 * Something that is either active or inactive.
 */
interface StateHolder {
    /**
     * There are only two states and nothing between active and inactive.
     */
    enum class State { ACTIVE, INACTIVE }
}
