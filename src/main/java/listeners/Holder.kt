package listeners

import appcheck.TokenResult
import callbacks.Events

/** Listeners that results are handed to. */
class Holder {
    interface Callback {
        fun dispatchResult(result: Events.Reporter)

        fun onTokenResult(result: TokenResult)
    }
}
