package app.callbacks

/** A media format, named by its MIME type. */
class Format(val sampleMimeType: String?)
