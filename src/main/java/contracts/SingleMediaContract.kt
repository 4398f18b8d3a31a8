package contracts

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import requests.ContractOptions

/** Asks the system photo picker for one item of the given media. */
open class SingleMediaContract {
    open fun createIntent(context: Context, input: ContractOptions): Intent =
        Intent(MediaStore.ACTION_PICK_IMAGES).setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, input.mediaFilter!!.mimeTypes)

    enum class MediaFilter(val mimeTypes: Array<String>) {
        IMAGE_AND_VIDEO(arrayOf("image/*", "video/*"))
    }
}
