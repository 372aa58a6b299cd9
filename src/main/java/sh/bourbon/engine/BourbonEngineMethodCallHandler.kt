/*
 * Dispatches calls arriving from Dart on the engine channel to the view's listener, one callback
 * for each known method name. Every known call is answered with a null success, and any other name
 * is answered as not implemented.
 */
package sh.bourbon.engine

import android.util.Log
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class BourbonEngineMethodCallHandler(
    private val channel: MethodChannel,
    private val view: BourbonEngineView,
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        when (call.method) {
            "bootstrapped" -> {
                view.listener?.onBootstrapped()
            }

            "tap" -> {
                // A null or non-string argument is passed on as an empty string instead of
                // failing.
                view.listener?.onTap(call.arguments as? String ?: "")
            }

            "routeChanged" -> {
                view.listener?.onRouteChanged(call.arguments as? String ?: "")
            }

            "routeError" -> {
                view.listener?.onRouteError(call.arguments as? String ?: "")
            }

            "routeLoaded" -> {
                view.listener?.onRouteLoaded(call.arguments as? String ?: "")
            }

            else -> {
                // Unknown method names are logged at debug level, with the channel's class
                // name as the tag.
                Log.d(
                    channel::class.java.simpleName,
                    "Unhandled method: ${call.method}",
                )
                // Returning here keeps the success reply below from also being sent.
                return result.notImplemented()
            }
        }
        result.success(null)
    }

}
