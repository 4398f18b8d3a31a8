package webview

/** The Dart API of geolocation permission callbacks. */
class GeolocationPermissionsCallbackProxyApi
