/*
 * Hosts one BourbonEngineView, wiring its lifecycle and listener before setup, and pushes /home
 * when the Dart side reports bootstrapped.
 */
package sh.bourbon.engine

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Shows a BourbonEngineView; opens /home once bootstrapped. */
class ExampleActivity : AppCompatActivity() {
    lateinit var engineView: BourbonEngineView

    override fun onCreate(savedInstanceState: Bundle?) {
        // AppCompatActivity needs an AppCompat theme, and it has to be set before super.onCreate.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        engineView = BourbonEngineView(this)
        setContentView(engineView)
        engineView.setLifecycle(lifecycle)
        engineView.setListener(object : BourbonEngineListener {
            override fun onBootstrapped() = engineView.updateRoute("/home", RouteBehavior.PUSH)
        })
        engineView.setup(EngineConfiguration("http://localhost:8080"))
    }
}
