package remote

import android.net.ConnectivityManager

/** Watches the default network through its [callback], registered once made. */
class NetworkMonitor(val connectivityManager: ConnectivityManager) {
    /**
     * Registered as soon as the monitor is built.
     */
    val callback = Callback().also(connectivityManager::registerDefaultNetworkCallback)

    class Callback : ConnectivityManager.NetworkCallback()
}
