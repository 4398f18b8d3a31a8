package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The Flutter analytics plugin and the analytics instance it answers from.
 */
class AnalyticsPlugin(val analytics: FirebaseAnalytics)
