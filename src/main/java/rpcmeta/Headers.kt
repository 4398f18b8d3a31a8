package rpcmeta

/** The headers of a call. */
class Headers {
    class Snapshot(val entries: Map<String, String>)
}
