package contract

import android.content.Context
import request.PickVisualMediaRequest

/** Picks up to [maxItems] images or videos through the system photo picker. */
class PickMultipleVisualMedia(val maxItems: Int) : PickVisualMedia() {
    /**
     * Adds the item limit to the single-pick intent as the picker's maximum.
     */
    override fun createIntent(context: Context, request: PickVisualMediaRequest) =
        super.createIntent(context, request).putExtra("android.provider.extra.PICK_IMAGES_MAX", maxItems)
}
