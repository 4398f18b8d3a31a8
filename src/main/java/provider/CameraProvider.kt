package provider

/** The app's camera provider, whose set-up work holds [lock]. */
class CameraProvider {
    /**
     * A plain object used only as the monitor for set-up work.
     */
    val lock = Any()
}
