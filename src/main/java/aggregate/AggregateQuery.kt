package aggregate

/** A query that answers with aggregates of the documents it matches, such as their count. */
class AggregateQuery(val path: String)
