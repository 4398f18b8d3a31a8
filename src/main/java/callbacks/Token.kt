package callbacks

/** A token that is reported as itself. */
class Token
