package app.intents

import android.content.Intent

/** A service's work on each intent handed to it. */
fun interface IntentHandler {
    /**
     * Runs once for each intent, with that intent as its input.
     */
    fun handleIntent(intent: Intent)
}
