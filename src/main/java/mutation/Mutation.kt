package mutation

import model.DocumentKey

/**
 * A pending write to one document.
 */
class Mutation(val key: DocumentKey)
