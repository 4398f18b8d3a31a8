package auth

/**
 * A signed-in user, or the unauthenticated one when [uid] is null.
 */
data class User(val uid: String?)
