package jp.pelterio.photoprint2

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.io.File

/**
 * The app's start (README "Start"), not a test: PhotoApp and MainActivity under Robolectric against the stand-in
 * backend; once the first screens are up it prints the texts the window shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val server = StandInServer.start()
        try {
            val activity = AppRun.start(server.startupBaseUrl)
            val nav = AppRun.navController(activity)
            AppRun.runUntil { nav.currentDestination?.id != R.id.splashFragment || ShadowDialog.getLatestDialog() != null }
            AppRun.runUntil(1_000) { false }
            println("start: screen ${activity.resources.getResourceEntryName(nav.currentDestination!!.id)}")
            val window = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window
            AppRun.texts(window.decorView).forEach { println("start: text: $it") }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/start.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start: picture ${png.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
