// The start command's harness: runs the host MainActivity under Robolectric, with the Flutter
// stand-in and the backend stand-in on localhost, and plays the Dart side. It sends each channel call
// given in the system property `calls` (space-separated `method` or `method:key=value,key=value`),
// prints each reply, and saves a PNG of each screen that opens to target/screens/.
package start

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import backend.Backend
import com.example.my_project.MainActivity
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HostRun {

    @Test
    fun run() {
        // Port 0 lets the system pick a free port for this run.
        val backend = Backend().start()
        System.setProperty("selromex.api.url", backend.url)
        // The account of the API key the host configures the SDK with.
        backend.account(System.getProperty("key", "SELROMEX_API_KEY_PLACEHOLDER"), "Selromex Sales")
        // The backend URL is already set when the host activity is built and set up.
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The user allows the camera when the capture screen asks for it.
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        // Calls are sent through the engine's DartExecutor, as the Dart side would send them.
        val dart = host.flutterEngine!!.dartExecutor
        var screen = 0
        // Blank entries left by repeated spaces are dropped.
        for (call in System.getProperty("calls", "").split(" ").filter { it.isNotBlank() }) {
            val method = call.substringBefore(":")
            // Arguments are the text after the first colon, split on commas, with each piece split
            // at its first =; pieces without = are dropped. For example, scan:plate=AB,x gives
            // method scan with {plate=AB}, and a call without a colon gets an empty map.
            val arguments = HashMap(call.substringAfter(":", "").split(",").filter { "=" in it }
                .associate { it.substringBefore("=") to it.substringAfter("=") })
            println("> $method $arguments")
            var replied = false
            // The reply is awaited for up to 10 s, with the main looper idled meanwhile so a reply
            // posted from another thread is delivered.
            dart.invokeMethod("co.identify.app/identify", method, arguments, object : MethodChannel.Result {
                override fun success(result: Any?) { replied = true; println("< $result") }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { replied = true; println("< error $errorCode $errorMessage") }
                override fun notImplemented() { replied = true; println("< not implemented") }
            })
            val end = System.currentTimeMillis() + 10_000
            while (!replied && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            if (!replied) println("< (no reply within 10 s)")
            // Every activity the call started is drained; nextStartedActivity gives null once none
            // is left, which ends the sequence.
            generateSequence { shadowOf(host.application).nextStartedActivity }.forEach { intent ->
                // An intent without a component (a permission request, a share) names no screen.
                val name = intent.component?.className ?: return@forEach println("intent sent: ${intent.action}")
                println("screen opened: $name")
                // Each screen is built and set up as its own activity from the intent that started
                // it.
                @Suppress("UNCHECKED_CAST")
                val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
                // The looper is idled so the screen's posted work has run before it is drawn.
                shadowOf(Looper.getMainLooper()).idle()
                // Screens are numbered in the order they open across all calls, for example
                // 1-ReportActivity.png.
                save(activity.window.decorView, File("target/screens/${++screen}-${name.substringAfterLast('.')}.png"))
            }
        }
        backend.stop()
    }

    private fun save(view: View, file: File) {
        // The decor view is measured and laid out at a fixed 720×1280, so every saved PNG has that
        // size and matches the bitmap it is drawn into.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // mkdirs creates target/screens on first use.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality argument has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }
}
