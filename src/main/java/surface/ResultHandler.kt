package surface

/** How a camera surface is transformed for display. */
class ResultHandler
