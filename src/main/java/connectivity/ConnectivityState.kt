package connectivity

/** Whether the network is reachable. */
enum class ConnectivityState { OFFLINE }
