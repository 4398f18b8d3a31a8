package paths

import android.content.Context

/** The app's paths, found through its [context]. */
class CacheDirProvider(val context: Context)
