package app.dispatch

/**
 * Holds a service for the providers that make its clients.
 */
class ServiceHolder(@JvmField val service: Any?)
