package appcheck

/** An App Check token, with the error met while getting it, if any. */
class TokenResult(val token: String, val error: Exception?)
