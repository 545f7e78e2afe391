package trimming

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.util.Size
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.environment.impl.AppEnvironmentImpl
import app.state.AppDispatchers
import app.trimming.DeletePictureUseCase
import app.trimming.SaveAndTrimmingUseCase
import app.trimming.TrimmingParam
import app.ui2.MatrixImageView
import dagger.Lazy
import java.awt.image.BufferedImage
import java.io.File
import java.io.InputStream
import javax.imageio.ImageIO
import jp.pelterio.photoprint2.StandInBackend
import jp.pelterio.photoprint2.data.api.di.ApiModule
import jp.pelterio.photoprint2.data.api.upload.UploadClientImpl
import jp.pelterio.photoprint2.data.db.PhotoAppDatabase
import jp.pelterio.photoprint2.data.db.di.DataBaseModule
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.pref.Encryption
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs
import jp.pelterio.photoprint2.data.repository.ImageFileUtil
import jp.pelterio.photoprint2.data.repository.PictureRepositoryImpl
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.TokenRepository
import jp.pelterio.photoprint2.data.repository.StartupRepositoryImpl
import jp.pelterio.photoprint2.data.repository.di.StartupModule
import jp.pelterio.photoprint2.data.api.startup.StartupClientImpl
import java.lang.reflect.Proxy
import keystore.AndroidKeyStoreProvider
import org.junit.Rule
import server.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBitmapRegionDecoder

/**
 * The trimming rules that need no screen: the save of a trim on an image file the test makes, and the image
 * view's undo steps.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class, shadows = [RegionDecoderShadow::class])
class TrimmingRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: PhotoAppDatabase
    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server
    /**
     * The app's IO dispatcher, shared by the startup client, the upload client, the repository and
     * the use cases.
     */
    private val io = AppDispatchers.io()
    private val prefs = PhotoAppPrefs(context, Encryption())
    /**
     * Shares prefs with the use case, so the paperSizeId the test sets is the one the save reads.
     */
    private val printProperty = PrintPropertyRepositoryImpl(prefs)
    private lateinit var repository: PictureRepositoryImpl

    @Before
    fun setUp() = runBlocking {
        // Installs the key store provider first, before anything below uses the encrypted prefs.
        AndroidKeyStoreProvider.install()
        // Points the startup lookup at this test's server through a system property, before any
        // startup client is built.
        System.setProperty(StandInServer.STARTUP_PROPERTY, server.startupBaseUrl)
        db = DataBaseModule().providePhotoAppDatabase(context)
        val env = AppEnvironmentImpl()
        val moshi = ApiModule.provideMoshi()
        val startup = StartupRepositoryImpl(
            context, StartupClientImpl(ApiModule.provideStartupService(moshi, context, env), io, moshi), prefs, moshi, env, io
        ).also { it.initStartupData().getOrThrow() }
        // A dagger.Lazy whose value is built on the first get(), which the repository construction
        // below calls.
        val startupInfo = Lazy { StartupModule().provideStartupInfo(startup) }
        val uploadClient = UploadClientImpl(ApiModule.provideUploadService(moshi, startupInfo, context, env), io, moshi, env)
        // A dynamic proxy that returns null for every TokenRepository method. A method with a
        // primitive return type would throw on unboxing that null.
        val tokens = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TokenRepository::class.java)) { _, _, _ -> null } as TokenRepository
        repository = PictureRepositoryImpl(context, uploadClient, moshi, ImageFileUtil(context), tokens, printProperty, startupInfo.get(), io, db)
    }

    @After
    fun tearDown() {
        // Closes the database that setUp opened for this test.
        db.close()
    }

    @Test
    fun savedTrimIsACroppedJpegWithTheExifAndTheRectangle() = runBlocking {
        val source = File(context.filesDir, "source.jpg")
        // A blank 1600x1200 JPEG, the same size as the source Size passed to the trim.
        ImageIO.write(BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", source)
        // The make tag is what later shows that the EXIF was copied into the trimmed file.
        ExifInterface(source).apply { setAttribute(ExifInterface.TAG_MAKE, "TestMake"); saveAttributes() }
        printProperty.paperSizeId = "L"
        // The use case finds the picture by the id p1 and reads its file URI.
        repository.insert(Picture("p1", "all", filename = "source.jpg", uri = Uri.fromFile(source)))

        // Trims 100..1527 by 50..1050, a 1427x1000 crop of the 1600x1200 source with rotation 0.
        // Invoking the use case returns a Result.
        val result = SaveAndTrimmingUseCase(DeletePictureUseCase(repository, io), repository, printProperty,
            ImageFileUtil(context), context, io)(TrimmingParam("p1", Rect(100, 50, 1527, 1050), 0, Size(1600, 1200)))

        // Rethrows any failure, so the test stops on the real cause.
        result.getOrThrow()
        val saved = repository.selectPictureAndTrimmingAsync("p1")!!
        val file = File(saved.picture.trimmedUri.path!!)
        // The name must be trimmed_photo_ followed by 36 hex digits and dashes, then .jpg.
        assertTrue(file.name, file.name.matches(Regex("trimmed_photo_[0-9a-f-]{36}\\.jpg")))
        // The crop is smaller than the L paper (1500x1052), so it keeps its size.
        assertEquals(Size(1427, 1000), android.graphics.BitmapFactory.decodeFile(file.path).let { Size(it.width, it.height) })
        assertEquals("TestMake", ExifInterface(file).getAttribute(ExifInterface.TAG_MAKE))
        // The stored rectangle is the requested one, unscaled.
        assertEquals(Rect(100, 50, 1527, 1050), saved.trimming!!.getRect())
    }

    @Test
    fun undoStepsOnlyOverRecordedTrims() {
        // Built from an empty attribute set. The MATRIX scale type makes imageMatrix the transform
        // that is shown.
        val view = MatrixImageView(context, Robolectric.buildAttributeSet().build()).apply {
            scaleType = ImageView.ScaleType.MATRIX
            setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
            // Laid out at 100x100, so the view has a size as it would on screen.
            layout(0, 0, 100, 100)
        }
        // moveTo sets a pure translation; x() reads back its MTRANS_X entry.
        fun moveTo(x: Float) { view.imageMatrix = Matrix().apply { setTranslate(x, 0f) } }
        fun x() = FloatArray(9).also { view.imageMatrix.getValues(it) }[Matrix.MTRANS_X]

        // A move alone records nothing, so undo has no step to go back to and x stays 5.
        moveTo(5f)
        view.onUndo()
        assertEquals("nothing to undo", 5f, x())
        // onTrimming records the current matrix as a step; this records 5, and the next call
        // records 7.
        view.onTrimming()
        moveTo(7f)
        view.onTrimming()
        // Undo from the newest step goes back to 5; a second undo at the oldest step has nothing
        // older and stays at 5.
        view.onUndo()
        assertEquals(5f, x())
        view.onUndo()
        assertEquals("the first step is the oldest", 5f, x())
        // The first redo reaches 7, and the second has no later step to go to.
        view.onRedo()
        view.onRedo()
        assertEquals(7f, x())
    }
}

/** Robolectric's legacy graphics shadow the region decoder's API 31 factory, as it does the older one. */
@Implements(BitmapRegionDecoder::class)
class RegionDecoderShadow : ShadowBitmapRegionDecoder() {
    companion object {
        /**
         * Maps the API 31 newInstance(InputStream) onto the deprecated newInstance(stream, false),
         * which the base shadow implements.
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        @Implementation(minSdk = 31)
        fun newInstance(stream: InputStream): BitmapRegionDecoder? = BitmapRegionDecoder.newInstance(stream, false)
    }
}
