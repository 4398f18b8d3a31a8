package requests

import contracts.SingleMediaContract

/** What a photo-picker request asks for. */
class ContractOptions {
    /**
     * Null until a filter is chosen.
     */
    var mediaFilter: SingleMediaContract.MediaFilter? = null
}
