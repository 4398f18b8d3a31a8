package app.bundles

/**
 * Whether the client can reach the backend.
 */
enum class OnlineState { UNKNOWN, ONLINE, OFFLINE }
