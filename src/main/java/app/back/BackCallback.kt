package app.back

/**
 * Handles a back gesture.
 */
interface BackCallback
