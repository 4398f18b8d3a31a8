package bundle

import model.SnapshotVersion

/**
 * A data bundle's identity, when it was made, and how many documents and bytes it holds; open, so other bundle
 * metadata types can be this one.
 */
open class BundleMetadata(
    val bundleId: String, val createTime: SnapshotVersion = SnapshotVersion.NONE, val totalDocuments: Int = 0, val totalBytes: Long = 0,
)
