package query

/** A query as the database resolved it by name. */
class ResolvedQuery
