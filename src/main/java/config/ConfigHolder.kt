package config

/** A switch between two ways of doing one thing. */
class ConfigHolder(val enabled: Boolean)
