package mutation

/**
 * The writes that a user made together.
 */
class MutationBatch(val mutations: List<Mutation>)
