/*
 * Runs the app once against a StandInServer and reports what the first screen shows, and Runner
 * keeps exactly one of the two test methods for each machine. run waits until the splash hands
 * over or a dialog appears, then lets the looper run for one more second. It prints the
 * destination and the texts of the showing dialog or the activity window. When picture is true it
 * also draws the decor view into a PNG. The server is stopped and the startup property cleared in
 * finally, so a failed run leaves neither behind for the next test class.
 */
package jp.pelterio.photoprint2

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.io.File

/**
 * The app's start (README "Start"), not a test: PhotoApp and MainActivity under Robolectric against the stand-in
 * backend; once the first screens are up it prints the texts the window shows and writes target/start.png. Where
 * Robolectric has no native graphics for the machine, it says so and prints the texts only.
 */
@RunWith(AppStart.Runner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    /**
     * NATIVE graphics mode is what lets root.draw produce real pixels. Runner keeps this method
     * only where the native library is found.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun start() = run(picture = true)

    @Test
    fun startWithoutPicture() = run(picture = false)

    private fun run(picture: Boolean) {
        val server = StandInServer.start()
        try {
            val activity = AppRun.start(server.startupBaseUrl)
            val nav = AppRun.navController(activity)
            // The wait ends as soon as navigation leaves splashFragment or any dialog exists. Its
            // result is not checked, so after a timeout the run still prints whatever is there.
            AppRun.runUntil { nav.currentDestination?.id != R.id.splashFragment || ShadowDialog.getLatestDialog() != null }
            // The condition never holds, so this keeps the looper running for a full second after
            // the hand-over before anything is read.
            AppRun.runUntil(1_000) { false }
            // getResourceEntryName turns the destination id into its resource name, e.g.
            // splashFragment or selectPaperSizeFragment.
            println("start: screen ${activity.resources.getResourceEntryName(nav.currentDestination!!.id)}")
            // A dialog counts only while it is showing; otherwise the texts come from the activity
            // window.
            val window = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window
            AppRun.texts(window.decorView).forEach { println("start: text: $it") }
            if (!picture) {
                println("start: no picture: Robolectric has no native graphics for ${System.getProperty("os.name")} ${System.getProperty("os.arch")}")
                return
            }
            // The picture is always of the activity window, even when the printed texts came from
            // a dialog.
            val root = activity.window.decorView
            // The bitmap is sized from the laid-out root. At w360dp-h640dp and xhdpi (factor 2)
            // that is about 720 by 1280 pixels.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/start.png")
            // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if
            // compress throws.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start: picture ${png.absolutePath}")
        } finally {
            server.stop()
            System.clearProperty(StandInServer.STARTUP_PROPERTY)
        }
    }

    /** Runs start() where Robolectric's native graphics library exists for this machine, else startWithoutPicture(). */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        /**
         * A method is kept when being named start matches nativeGraphics. With the library present
         * only start runs; without it only startWithoutPicture runs.
         */
        override fun getChildren(): MutableList<FrameworkMethod> =
            super.getChildren().filter { (it.name == "start") == nativeGraphics }.toMutableList()

        private val nativeGraphics: Boolean
            get() {
                val os = System.getProperty("os.name").lowercase()
                // Java reports amd64 on x86-64 machines while the resource path uses x86_64, so
                // the name is changed. Other values, such as aarch64, pass through unchanged.
                val arch = System.getProperty("os.arch").let { if (it == "amd64") "x86_64" else it }
                val library = when {
                    os.startsWith("mac") -> "mac/$arch/librobolectric-nativeruntime.dylib"
                    os.startsWith("windows") -> "windows/$arch/robolectric-nativeruntime.dll"
                    else -> "linux/$arch/librobolectric-nativeruntime.so"
                }
                // The library is looked up as a classpath resource, e.g.
                // native/linux/x86_64/librobolectric-nativeruntime.so. If it is not found, the
                // picture run is skipped.
                return javaClass.classLoader.getResource("native/$library") != null
            }
    }
}
