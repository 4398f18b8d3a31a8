package plugin.channel

/** A job handed to the channel's scheduler: the worker it runs. */
class ChannelScheduler(@JvmField val worker: Runnable)
