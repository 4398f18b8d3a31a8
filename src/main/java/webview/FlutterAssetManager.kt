package webview

import android.content.res.AssetManager

/** The Flutter app's assets. */
class FlutterAssetManager(val assets: AssetManager)
