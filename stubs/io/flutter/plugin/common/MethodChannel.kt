// Stand-in for Flutter's method channels: no codec; deliver plays the Dart side.
package io.flutter.plugin.common

data class MethodCall(val method: String, val arguments: Any?)

class MethodChannel(messenger: HashMap<String, MethodChannel>, name: String) {
    val sent = mutableListOf<MethodCall>()

    val answers = mutableListOf<String>()

    private var handler: MethodCallHandler? = null

    init {
        messenger[name] = this
    }

    /**
     * Only records the call; Flutter's channel encodes it and sends it to Dart.
     */
    fun invokeMethod(method: String, arguments: Any?) = sent.add(MethodCall(method, arguments))

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        this.handler = handler
    }

    fun deliver(method: String, arguments: Any?) = handler?.onMethodCall(MethodCall(method, arguments), object : Result {
        override fun success(result: Any?) { answers += "success $result" }

        override fun notImplemented() { answers += "notImplemented" }
    })

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)

        fun notImplemented()
    }
}
