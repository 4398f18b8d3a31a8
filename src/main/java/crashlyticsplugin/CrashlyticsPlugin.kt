package crashlyticsplugin

/**
 * The Flutter crash reporting plugin.
 */
class CrashlyticsPlugin
