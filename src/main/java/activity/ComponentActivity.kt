package activity

import android.app.Activity

/** An activity that others start for a result. */
open class ComponentActivity : Activity()
