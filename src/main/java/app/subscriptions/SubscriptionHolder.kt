package app.subscriptions

/**
 * Holds the event of a subscription.
 */
class SubscriptionHolder(val event: Any?)
