package firestorelocal

import firestoreclient.QueryTarget

/** A target, its id, the sequence number of its last use, and why it is listened to. */
data class TargetData(val target: QueryTarget?, val targetId: Int, val sequenceNumber: Long, val purpose: TargetPurpose)
