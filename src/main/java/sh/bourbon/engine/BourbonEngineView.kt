/*
 * Hosts a Flutter UI inside a FrameLayout. Construction starts a FlutterEngine on the default Dart
 * entrypoint, caches it under a fixed id and adds a FlutterFragment bound to that cached engine
 * into the host activity. Outgoing calls go through a method channel as Gson JSON strings, and
 * incoming ones reach the listener through the handler. Events of a registered Lifecycle are
 * forwarded to the fragment.
 */
package sh.bourbon.engine

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class BourbonEngineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), LifecycleObserver {

    internal var listener: BourbonEngineListener? = null

    private val gson: Gson by lazy { Gson() }

    private val flutterFragment: FlutterFragment by lazy {
        // Looks up the engine by id, so the engine must be cached before this is first read; init
        // caches it before the transaction touches the fragment.
        FlutterFragment.withCachedEngine(ENGINE_ID).build()
    }

    internal val flutterEngine: FlutterEngine by lazy {
        FlutterEngine(context).apply {
            dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        }
    }

    /**
     * Built on first use by setup or updateRoute, which is also when incoming calls get a handler.
     */
    private val methodChannel: MethodChannel by lazy {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL).apply {
            setMethodCallHandler(BourbonEngineMethodCallHandler(this, this@BourbonEngineView))
        }
    }

    init {
        inflate(context, R.layout.view_bourbon_engine, this)

        FlutterEngineCache.getInstance().put(ENGINE_ID, flutterEngine)

        // Fragment transactions need the activity's support fragment manager, so any other context
        // type is rejected.
        val activity = context as? AppCompatActivity
            ?: throw IllegalStateException(
                "BourbonEngineView must be used in an AppCompatActivity",
            )

        activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, flutterFragment)
            .commit()
    }

    fun setListener(listener: BourbonEngineListener) {
        this.listener = listener
    }

    /**
     * Registering as an observer makes the annotated methods below run on the matching lifecycle
     * events.
     */
    fun setLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun setup(configuration: EngineConfiguration) {
        val json = gson.toJson(configuration)
        methodChannel.invokeMethod("setup", json)
    }

    fun updateRoute(route: String, behavior: RouteBehavior) {
        // For example, route "/home" with PUSH is sent as {"route":"/home","behavior":"push"}.
        val json = gson.toJson(
            RouteData(
                route = route,
                behavior = behavior.name.lowercase()
            )
        )

        methodChannel.invokeMethod("updateRoute", json)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        flutterFragment.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        flutterFragment.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        flutterFragment.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        flutterFragment.onStop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        flutterFragment
    }

    private data class RouteData(
        val route: String,
        val behavior: String,
    )

    companion object {
        internal const val CHANNEL = "bourbon.sh/engine"
        private const val ENGINE_ID = "flutterEngine"
    }
}
