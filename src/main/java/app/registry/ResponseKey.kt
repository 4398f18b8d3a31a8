package app.registry

/** The key of one response in a registry. */
class ResponseKey
