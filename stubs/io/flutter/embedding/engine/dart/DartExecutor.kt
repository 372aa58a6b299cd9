// Stand-in for Flutter's DartExecutor: runs no Dart; its messenger maps names to channels.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.MethodChannel

class DartExecutor {
    val binaryMessenger = HashMap<String, MethodChannel>()

    /**
     * Runs nothing, unlike Flutter.
     */
    fun executeDartEntrypoint(entrypoint: DartEntrypoint) {}

    object DartEntrypoint {
        fun createDefault() = this
    }
}
