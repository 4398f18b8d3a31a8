package app.messagingplugin

/** The messaging plugin's answer, by key. */
class MessagingMap : HashMap<String, Any?>()
