package crashlyticsplugin

/**
 * A plugin answer as named values.
 */
class ResultMap : HashMap<String, Any?>()
