package controllers

import android.content.Context
import inject.Provider
import java.util.concurrent.Executor

/** Records the app's heartbeats in the background, under the app's storage key. */
class BackgroundController(
    val context: Context, val storageKey: String, val consumers: Set<*>, val platformInfo: Provider, val executor: Executor,
)
