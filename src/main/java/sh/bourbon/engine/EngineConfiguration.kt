package sh.bourbon.engine

/**
 * Sent as JSON by [BourbonEngineView.setup]; [endpoint] is where the engine loads its routes from.
 */
data class EngineConfiguration(
    val endpoint: String,
)
