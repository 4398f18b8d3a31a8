package remote

/** Where a stream stands. */
enum class StreamState { Initial, Starting, Open, Error }
