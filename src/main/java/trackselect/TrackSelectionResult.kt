package trackselect

/** The tracks selected, one per renderer. */
class TrackSelectionResult(val selections: List<Any?>)
