package browser

import android.content.Context

/** The URL launcher, in its app's [context]. */
class BrowserHost(val context: Context)
