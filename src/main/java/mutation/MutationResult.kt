package mutation

import model.SnapshotVersion

/** What the server made of one write: the version it wrote, and the values of the write's field transforms. */
class MutationResult(val version: SnapshotVersion, val transformResults: List<Any?>)
