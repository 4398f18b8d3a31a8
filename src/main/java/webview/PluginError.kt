package webview

/** An error of the webview plugin, as Dart reports it: its code, message and details. */
class PluginError(val code: String, message: String, val details: String?) : RuntimeException(message)
