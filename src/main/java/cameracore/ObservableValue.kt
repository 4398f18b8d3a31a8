package cameracore

/** A camera value that observers watch, each registered under its [ListenerKey]. */
class ObservableValue {
    /**
     * There is no equals override, so two keys for one listener are different keys.
     */
    class ListenerKey(val listener: StateSnapshot.Listener)
}
