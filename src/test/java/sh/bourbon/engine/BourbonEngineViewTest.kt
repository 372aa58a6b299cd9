/*
 * Runs ExampleActivity under Robolectric and plays the Dart side through the stub channel: deliver
 * sends a call in, while sent and answers record what the view sent and how it replied.
 */
package sh.bourbon.engine

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BourbonEngineViewTest {
    /**
     * setup() runs create, start and resume, so onCreate has already sent setup before each test
     * body runs.
     */
    private val controller = Robolectric.buildActivity(ExampleActivity::class.java).setup()
    private val view = controller.get().engineView
    private val fragment = controller.get().supportFragmentManager.fragments.single() as FlutterFragment

    private fun BourbonEngineView.channel() = flutterEngine.dartExecutor.binaryMessenger.getValue(BourbonEngineView.CHANNEL)

    @Test
    fun embedsFragmentOnCachedEngine() {
        assertEquals(view.flutterEngine, FlutterEngineCache.getInstance()[fragment.cachedEngineId])
        // An Application is not an AppCompatActivity, so building the view from it must fail with
        // exactly this message.
        val error = runCatching { BourbonEngineView(controller.get().application) }.exceptionOrNull()
        assertEquals("java.lang.IllegalStateException: BourbonEngineView must be used in an AppCompatActivity", "$error")
    }

    @Test
    fun setupThenBootstrappedOpensFirstRoute() {
        view.channel().deliver("bootstrapped", null)
        val setup = MethodCall("setup", """{"endpoint":"http://localhost:8080"}""")
        val route = MethodCall("updateRoute", """{"route":"/home","behavior":"push"}""")
        // updateRoute appears only because ExampleActivity's listener answers bootstrapped, and it
        // follows setup because onCreate sent setup earlier; both payloads are JSON strings.
        assertEquals(listOf(setup, route), view.channel().sent)
    }

    @Test
    fun dartCallsReachListener() {
        val calls = mutableListOf<String>()
        view.setListener(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BourbonEngineListener::class.java)) { _, method, args ->
                calls += method.name + args.orEmpty().toList()
            } as BourbonEngineListener,
        )
        // mapOf keeps insertion order, which the calls list depends on; the Int given to tap shows
        // up as onTap[], which for a one-parameter method means the listener got an empty string.
        mapOf("bootstrapped" to null, "tap" to 1, "routeChanged" to "/a", "routeError" to "e", "routeLoaded" to "/b", "x" to 0)
            .forEach { (method, arguments) -> view.channel().deliver(method, arguments) }
        assertEquals("[onBootstrapped[], onTap[], onRouteChanged[/a], onRouteError[e], onRouteLoaded[/b]]", "$calls")
        assertEquals(List(5) { "success null" } + "notImplemented", view.channel().answers)
        assertEquals("Unhandled method: x", ShadowLog.getLogsForTag("MethodChannel").single().msg)
        // A second view on the same activity, with no listener set, must take a tap without
        // throwing.
        BourbonEngineView(controller.get()).apply { setup(EngineConfiguration("")) }.channel().deliver("tap", "")
    }

    @Test
    fun lifecycleEventsReachFragment() {
        controller.pause().stop().destroy()
        // Each callback is expected twice; destroy adds nothing because the stub records only
        // start, resume, pause and stop.
        assertEquals("[start, start, resume, resume, pause, pause, stop, stop]", "${fragment.lifecycleCalls}")
    }
}
