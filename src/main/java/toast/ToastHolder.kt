package toast

import android.widget.Toast

/** A toast to show, once one is made. */
class ToastHolder(@JvmField var toast: Toast?)
