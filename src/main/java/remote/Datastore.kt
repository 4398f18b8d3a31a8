package remote

/** The client's link to the server, through its [channel]. */
class Datastore(val channel: Channel) {
    /** What each call carries: the user's auth token and the App Check token. */
    class Channel(val authProvider: TokenProvider, val appCheckProvider: TokenProvider)

    /** Gives out a token; once invalidated, the next one is fetched anew. */
    class TokenProvider {
        var forceRefresh = false

        fun invalidateToken() {
            // Only sets the flag. The next fetch refreshes, and this call fetches nothing.
            forceRefresh = true
        }
    }
}
