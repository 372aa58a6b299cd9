package sh.bourbon.engine

/**
 * Receives the calls that the Dart side sends.
 */
interface BourbonEngineListener {
    /**
     * Empty defaults let an implementer override only the calls it needs.
     */
    fun onBootstrapped() {}

    fun onTap(data: String) {}

    fun onRouteChanged(route: String) {}

    fun onRouteError(error: String) {}

    fun onRouteLoaded(route: String) {}
}
