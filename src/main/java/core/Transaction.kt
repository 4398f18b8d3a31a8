package core

import model.DocumentKey
import model.SnapshotVersion

/** A database transaction: the version of each document it has read. */
class Transaction {
    /**
     * A key holds one version; putting the same document again replaces the first.
     */
    val readVersions = HashMap<DocumentKey, SnapshotVersion>()
}
