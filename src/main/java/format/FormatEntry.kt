package format

/** One entry of a list of formats. */
class FormatEntry
