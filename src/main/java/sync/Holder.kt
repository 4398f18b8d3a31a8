package sync

/** Values held and mapped. */
class Holder {
    interface Setter {
        /**
         * Both the argument and the result may be null.
         */
        fun apply(s: Any?): Any?
    }
}
