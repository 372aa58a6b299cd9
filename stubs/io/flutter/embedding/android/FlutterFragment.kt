// Stand-in for Flutter's FlutterFragment: an empty view that records its lifecycle calls.
package io.flutter.embedding.android

import androidx.fragment.app.Fragment

/**
 * Shows a plain platform layout, where Flutter's fragment renders the cached engine.
 */
class FlutterFragment(val cachedEngineId: String = "") : Fragment(android.R.layout.simple_list_item_1) {
    val lifecycleCalls = mutableListOf<String>()

    fun build() = this

    override fun onStart() = super.onStart().also { lifecycleCalls += "start" }

    override fun onResume() = super.onResume().also { lifecycleCalls += "resume" }

    override fun onPause() = super.onPause().also { lifecycleCalls += "pause" }

    override fun onStop() = super.onStop().also { lifecycleCalls += "stop" }

    companion object {
        fun withCachedEngine(engineId: String) = FlutterFragment(engineId)
    }
}
