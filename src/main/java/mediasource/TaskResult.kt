package mediasource

/** The data a media load brought. */
class TaskResult(val dataType: Int)
