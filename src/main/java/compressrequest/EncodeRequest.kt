package compressrequest

/** A compress call from Dart: its [call] and where its single reply goes. */
class EncodeRequest(val call: Call, private val result: (Any?) -> Unit) {
    private var replied = false

    /**
     * Only the first reply reaches the result; later ones are dropped without notice.
     */
    fun reply(value: Any?) {
        if (!replied) {
            replied = true
            result(value)
        }
    }

    class Call(val arguments: Any?)
}
