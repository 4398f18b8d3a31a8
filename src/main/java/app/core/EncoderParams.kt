package app.core

/** The clock that frame times are read on. */
enum class EncoderParams { UPTIME, REALTIME }
