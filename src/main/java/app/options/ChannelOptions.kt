package app.options

/**
 * Options of a message channel.
 */
class ChannelOptions
