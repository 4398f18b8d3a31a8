package contract

import android.content.Context
import android.content.Intent
import request.PickVisualMediaRequest

/** Picks one image or video through the system photo picker. */
open class PickVisualMedia {
    open fun createIntent(context: Context, request: PickVisualMediaRequest): Intent =
        Intent("android.provider.action.PICK_IMAGES").setType(request.mediaType?.mimeType ?: "*/*")

    /** Images only. */
    class ImageOnly private constructor() {
        val mimeType = "image/*"

        companion object {
            /**
             * One shared instance, since the constructor is private.
             */
            @JvmField
            val INSTANCE = ImageOnly()
        }
    }
}
