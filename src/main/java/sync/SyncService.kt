package sync

import retry.RetryTask

/** A sync whose failed attempts are retried by [retryTimer]. */
class SyncService(@JvmField val retryTimer: RetryTask)
