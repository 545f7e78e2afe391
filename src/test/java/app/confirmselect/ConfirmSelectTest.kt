package app.confirmselect

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.cart.LoginUrlOrFileExistsUseCase
import app.environment.impl.AppEnvironmentImpl
import app.event.AddFaceCutEventUseCase
import app.event.FaceCutEvent
import app.localphotos.UpdatePictureDatesUseCase
import app.picture.usecase.DeletePictureDataUseCase
import app.picture.usecase.UpdateQuantityUseCase
import app.state.AppDispatchers
import dagger.Lazy
import facecheck.FaceCheckUseCase
import facecheck.FaceDetectionCache
import facecheck.GetInformationUseCase
import facecheck.GetNumberPickBottomSheetUseCase
import facecheck.InformationCheckUseCase
import facecheck.PictureFlowUseCase
import facecheck.PrintSettingsUseCase
import facecheck.PrintSettingsWithEventUseCase
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.data.api.cart.CartClientImpl
import jp.pelterio.photoprint2.data.api.di.ApiModule
import jp.pelterio.photoprint2.data.api.startup.StartupClientImpl
import jp.pelterio.photoprint2.data.api.upload.UploadClientImpl
import jp.pelterio.photoprint2.data.db.PhotoAppDatabase
import jp.pelterio.photoprint2.data.db.di.DataBaseModule
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.pref.Encryption
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs
import jp.pelterio.photoprint2.data.repository.EventPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.ImageFileUtil
import jp.pelterio.photoprint2.data.repository.InformationPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.PictureRepositoryImpl
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.RefreshTokenRepositoryImpl
import jp.pelterio.photoprint2.data.repository.StartupRepositoryImpl
import jp.pelterio.photoprint2.data.repository.TokenRepositoryImpl
import jp.pelterio.photoprint2.data.repository.di.StartupModule
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * The confirm screens' jobs through their view models, joined to the use cases and the data layer
 * as the app's activity component joins them (ActivitySwitchingProvider cases 8, 19, 20).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ConfirmSelectTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val io = AppDispatchers.io()
    private lateinit var server: StandInServer
    private lateinit var db: PhotoAppDatabase
    private lateinit var prefs: PhotoAppPrefs
    private lateinit var startupInfo: StartupInfo
    private lateinit var pictures: PictureRepositoryImpl

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        server = StandInServer.start()
        System.setProperty(StandInServer.STARTUP_PROPERTY, server.startupBaseUrl)
        db = DataBaseModule().providePhotoAppDatabase(app)
        val env = AppEnvironmentImpl()
        val moshi = ApiModule.provideMoshi()
        prefs = PhotoAppPrefs(app, Encryption())
        val startupRepository = StartupRepositoryImpl(
            app, StartupClientImpl(ApiModule.provideStartupService(moshi, app, env), io, moshi), prefs, moshi, env, io
        )
        runBlocking { startupRepository.initStartupData().getOrThrow() }
        startupInfo = StartupModule().provideStartupInfo(startupRepository)
        val lazyInfo = Lazy { startupInfo }
        val cartClient = CartClientImpl(ApiModule.provideCartService(ApiModule.provideOkHttpClient(app, env, lazyInfo), moshi, lazyInfo), io, moshi)
        pictures = PictureRepositoryImpl(
            app, UploadClientImpl(ApiModule.provideUploadService(moshi, lazyInfo, app, env), io, moshi, env), moshi,
            ImageFileUtil(app), TokenRepositoryImpl(cartClient, prefs, RefreshTokenRepositoryImpl(prefs, cartClient, io), env, io),
            PrintPropertyRepositoryImpl(prefs), startupInfo, io, db
        )
    }

    /** Holds the view models as their screens' stores do; clearing it at the end cancels their work. */
    private val store = ViewModelStore()

    private fun <T : ViewModel> kept(viewModel: T) = viewModel.also { store.put(it.toString(), it) }

    @After
    fun tearDown() {
        store.clear()
        db.close()
        server.stop()
        System.clearProperty(StandInServer.STARTUP_PROPERTY)
    }

    private val printProperty get() = PrintPropertyRepositoryImpl(prefs)
    private val information get() = InformationPropertyRepositoryImpl(prefs)
    private val events get() = EventPropertyRepositoryImpl(prefs)

    private fun composeViewModel() = FaceDetectionCache().let { cache ->
        kept(ConfirmSelectPhotoViewModel2(
            PictureFlowUseCase(pictures, printProperty, io), PrintSettingsUseCase(printProperty, information, io),
            PrintSettingsWithEventUseCase(printProperty, events, information, io), GetInformationUseCase(information, io),
            InformationCheckUseCase(information, io), UpdateQuantityUseCase(pictures, io), DeletePictureDataUseCase(pictures, io),
            UpdatePictureDatesUseCase(pictures, ImageFileUtil(app), io), LoginUrlOrFileExistsUseCase(app, io),
            FaceCheckUseCase(app, cache, io), cache, AddFaceCutEventUseCase(events, io), ImageFileUtil(app), startupInfo, app,
            AppEnvironmentImpl()
        ))
    }

    /** Runs the main looper (the view models work on it) until condition holds. */
    private fun until(state: () -> Any?, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out at ${state()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
    }

    private fun <T> onIo(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        until({ "io" }) { result.isCompleted }
        return runBlocking { result.await() }
    }

    /** A JPEG on disk, with its capture date in EXIF when takenAt is given. */
    private fun jpeg(name: String, takenAt: String? = null): Uri {
        val file = File(app.filesDir, name)
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file)
        if (takenAt != null) ExifInterface(file).apply { setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, takenAt); saveAttributes() }
        return Uri.fromFile(file)
    }

    private fun picture(id: String, uri: Uri, quantity: Int = 1) =
        Picture(id, "all", filename = "$id.jpg", uri = uri, quantity = quantity, width = 40, height = 30)

    @Test
    fun faceCheckRunsOverEveryPictureAndEndsInItsResult() {
        printProperty.paperSizeId = "L"
        information.setIsShowTutorialDialogV2(false)
        onIo { pictures.insert(listOf(picture("a", jpeg("a.jpg")), picture("b", jpeg("b.jpg")))) }
        val viewModel = composeViewModel()
        viewModel.loadPictures("", true)
        until({ viewModel.state.value }) { viewModel.state.value.initialized && viewModel.state.value.pictures.size == 2 }
        assertEquals(mapOf("a" to 40f / 30, "b" to 40f / 30), viewModel.pictureAspectRatios.value)

        // The settings panel's check offers the dialog; its OK checks every picture.
        viewModel.confirmSettlement()
        until({ viewModel.state.value }) { viewModel.state.value.showTutorialDialog }
        viewModel.revertSettlement()
        until({ viewModel.state.value }) { viewModel.state.value.faceCutCompletedDialogState != FaceCutCompletedDialogState.NONE }
        val state = viewModel.state.value
        assertEquals(FaceCutCompletedDialogState.NO_ERROR, state.faceCutCompletedDialogState)
        assertFalse(state.showTutorialDialog || state.faceCheckInProgress || state.showSelectedOnly)
        assertNull(state.faceCheckProgress)
        until({ events.getFaceCutEvents() }) {
            events.getFaceCutEvents().containsAll(listOf(FaceCutEvent.CHECK_CUTOFF_BUTTON.id, FaceCutEvent.CHECK_CUTOFF_DIALOG_ON.id))
        }

        viewModel.setFaceCutCompletedDialogState(FaceCutCompletedDialogState.NONE)
        assertEquals(FaceCutCompletedDialogState.NONE, viewModel.state.value.faceCutCompletedDialogState)
    }

    @Test
    fun guideClosedForGoodIsNotShownAgain() {
        onIo { pictures.insert(picture("a", jpeg("a.jpg"))) }
        val viewModel = composeViewModel()
        viewModel.loadPictures("", true)
        until({ viewModel.state.value }) { viewModel.state.value.initialized }
        assertTrue(viewModel.state.value.toString(), viewModel.state.value.showGuideDialog)

        viewModel.onGuideDialogClosed(true)
        until({ viewModel.state.value }) { !viewModel.state.value.showGuideDialog && !information.getIsShowTutorialDialogV2() }
        val again = composeViewModel()
        again.loadPictures("", true)
        until({ again.state.value }) { again.state.value.initialized }
        assertFalse(again.state.value.showGuideDialog)
    }
}
