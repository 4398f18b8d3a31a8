package webview

/** The kinds of SSL error, as Dart names them. */
enum class SslErrorType { DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN }
