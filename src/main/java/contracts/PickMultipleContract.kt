package contracts

import android.content.Context
import android.provider.MediaStore
import requests.ContractOptions

/** Asks the system photo picker for up to [limit] items. */
class PickMultipleContract(private val limit: Int) : SingleMediaContract() {
    /**
     * Same intent as the single picker, with the limit added as the maximum item count.
     */
    override fun createIntent(context: Context, input: ContractOptions) =
        super.createIntent(context, input).putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, limit)
}
