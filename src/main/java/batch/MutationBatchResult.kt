package batch

import com.google.protobuf.h_2
import model.DocumentKey
import model.SnapshotVersion
import mutation.MutationBatch
import mutation.MutationResult
import sorted.ImmutableSortedMap
import java.util.TreeMap

/**
 * A batch as the server acknowledged it: its commit version, each write's result, the stream's token, and the
 * version that each document was written at.
 */
class MutationBatchResult(
    val batch: MutationBatch, val commitVersion: SnapshotVersion, val mutationResults: ArrayList<MutationResult>, val streamToken: h_2?,
) {
    /**
     * zip stops at the shorter list, so extra mutations or results get no version. A key written
     * twice keeps the later result's version.
     */
    val docVersions = ImmutableSortedMap(TreeMap<DocumentKey, SnapshotVersion>().also { versions ->
        batch.mutations.zip(mutationResults) { mutation, result -> versions[mutation.key] = result.version }
    })
}
