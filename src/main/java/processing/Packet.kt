package processing

/**
 * An image's data on its way through the capture pipeline.
 */
class Packet(val data: Any?)
