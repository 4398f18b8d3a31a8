// Stand-in for FlutterFire Crashlytics' error raised on the Dart side.
package io.flutter.plugins.firebase.crashlytics;

public class FlutterError extends Exception {
}
