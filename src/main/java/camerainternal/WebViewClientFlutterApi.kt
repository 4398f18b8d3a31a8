package camerainternal

/** A capture session, as its close callbacks see it. */
open class WebViewClientFlutterApi
