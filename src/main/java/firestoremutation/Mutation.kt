package firestoremutation

/** A pending write to one document. */
typealias Mutation = mutation.Mutation
