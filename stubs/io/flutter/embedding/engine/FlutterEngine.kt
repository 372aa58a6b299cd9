// Stand-in for Flutter's FlutterEngine and its cache: no Dart VM and no renderer.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * Ignores context; unlike Flutter, nothing starts.
 */
class FlutterEngine(context: Context) {
    val dartExecutor = DartExecutor()
}

object FlutterEngineCache : HashMap<String, FlutterEngine>() {
    fun getInstance() = this
}
