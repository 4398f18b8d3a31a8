package request

import contract.PickVisualMedia

/** What the media picker is asked to show. */
class PickVisualMediaRequest {
    /**
     * Null until a media type is chosen.
     */
    var mediaType: PickVisualMedia.ImageOnly? = null
}
