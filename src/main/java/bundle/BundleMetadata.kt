package bundle

/**
 * A data bundle's identity; open, so other bundle metadata types can be this one.
 */
open class BundleMetadata(val bundleId: String)
