// Stand-in for the system side of the app's tunnel services on a device (binding them and delivering their start commands), which Robolectric leaves to the test: the app's own services run.
package tunhost

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Creates the given services (ProxyService, GameService) so that bindService reaches their
 * binders, and [pump] delivers the start commands the app sent since the last call, as the
 * system would. Services started for other components are left queued for the caller.
 */
object TunnelHost {
    private val controllers = HashMap<String, ServiceController<out Service>>()
    private var startId = 0

    fun install(app: Application, vararg services: Class<out Service>) {
        for (cls in services) {
            val controller = Robolectric.buildService(cls).create()
            val intent = Intent(app, cls)
            val binder = controller.get().onBind(intent)
            controllers[cls.name] = controller
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), binder)
        }
    }

    /** Delivers queued start commands for the installed services; returns how many. */
    fun pump(app: Application): Int {
        val others = ArrayList<Intent>()
        var delivered = 0
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val controller = controllers[intent.component?.className]
            if (controller == null) {
                others += intent
                continue
            }
            // Robolectric lists each bindService intent here too: the app binds its tunnel
            // services with a bare intent (TunConnection) and starts them with the proxy action
            // (ProxyManager.startProxyService), so a bare one is a bind, not a start command.
            if (intent.extras == null) continue
            controller.withIntent(intent).startCommand(0, ++startId)
            delivered++
        }
        // Put back what was not ours, in order.
        others.forEach { app.startService(it) }
        return delivered
    }

    fun <T : Service> service(cls: Class<T>): T? = cls.cast(controllers[cls.name]?.get())

    fun reset() {
        controllers.values.forEach { runCatching { it.destroy() } }
        controllers.clear()
        TunCore.reset()
        TunDevice.reset()
    }
}
