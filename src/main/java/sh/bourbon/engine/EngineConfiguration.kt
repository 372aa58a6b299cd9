package sh.bourbon.engine

/**
 * What [BourbonEngineView.setup] sends to the Dart side.
 */
data class EngineConfiguration(
    val endpoint: String,
)
