package app.dispatch3

/** Builds a component from the container that it depends on. */
fun interface ComponentFactory {
    /**
     * May return null; the container supplies every dependency the component needs.
     */
    fun createComponent(container: ComponentContainer): Any?
}
