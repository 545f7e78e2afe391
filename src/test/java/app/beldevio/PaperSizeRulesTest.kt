/*
 * Tests three PaperSizeViewModel rules in Robolectric against StandInBackend: the cart badge count
 * with its 999+ cap, the news badge against the last tap date, and the one-time release of an
 * ordered project. setUp installs the key store provider, sets the startup property to the backend
 * server's URL and loads startup data. It then builds the view model by hand from the singleton
 * component's repositories. Each step goes through run or Job.await, which pump the main looper
 * until the view model's job completes and then rethrow any error the view model recorded, so a
 * view-model failure fails the test.
 */
package app.beldevio

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.cart.CheckPaymentFinishedUseCase
import app.cart.CheckProjectOrderUseCase
import app.cart.GetPointUseCase
import app.cart.GetTokenUseCase
import app.cart.LoginStateUseCase
import app.cart.LoginUrlOrFileExistsUseCase
import app.cart.LogoutUseCase
import app.cart.RefreshTokenUseCase
import app.di.SingletonComponentImpl
import app.news.InformationCheckStateUseCase
import app.news.NewsNotificationStateUseCase
import app.news.SetNewsLastTappedDateUseCase
import app.papersize.GetPaperSizePropertyUseCase
import app.papersize.SetPaperSizePropertyUseCase
import app.picture.usecase.DeleteAllPicturesUseCase
import app.picture.usecase.DeleteGooglePhotosUseCase
import app.picture.usecase.DeleteNotExistingPicturesUseCase
import app.picture.usecase.DeletePictureDataUseCase
import app.picture.usecase.GoogleInfoUpdateUseCase
import app.picture.usecase.LocalPictureCountUseCase
import app.shipment.ShipmentDateUseCase
import app.shipment.ShipmentGeneralDateUseCase
import app.state.AppDispatchers
import app.upload2.ClearLocalDataUseCase
import java.time.LocalDate
import jp.pelterio.photoprint2.PhotoApp
import jp.pelterio.photoprint2.StandInBackend
import jp.pelterio.photoprint2.data.db.picture.Picture
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The home screen's rules that its job tests (HomeScreenTest) don't reach, through its view model built as the
 * view-model component builds it (ServiceFactory case 39), against the stand-in backend.
 */
@RunWith(AndroidJUnit4::class)
class PaperSizeRulesTest {
    private val app = ApplicationProvider.getApplicationContext<PhotoApp>()
    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server
    private lateinit var c: SingletonComponentImpl
    private lateinit var vm: PaperSizeViewModel

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        // Set before the startup data loads below, so that load sees the backend server's startup
        // URL.
        System.setProperty(StandInServer.STARTUP_PROPERTY, server.startupBaseUrl)
        c = app.generatedComponent() as SingletonComponentImpl
        // getOrThrow makes a failed startup load fail setUp at once.
        runBlocking { c.startupRepository.get().initStartupData().getOrThrow() }
        // Built only after startup data is loaded, since building it reads c.startupInfo.
        vm = viewModel()
    }

    @Test
    fun cartBadgeCountsSelectedPhotos() {
        // This run is the class's private helper, which a member call resolves to ahead of the
        // standard library's run: the block runs in the view model's scope, and the test waits for
        // it.
        run { vm.updateCartBadge() }
        // With nothing stored, the badge text is empty, not 0.
        assertEquals("", vm.state.value.selectedCount)
        run { c.pictureRepository.get().insert((1..3).map { Picture("p$it", "all", filename = "$it.jpg") }) }
        run { vm.updateCartBadge() }
        assertEquals("3", vm.state.value.selectedCount)
        // p4 to p999 bring the store to 999 pictures, the highest count still shown as a number.
        run { c.pictureRepository.get().insert((4..999).map { Picture("p$it", "all", filename = "$it.jpg") }) }
        run { vm.updateCartBadge() }
        assertEquals("999", vm.state.value.selectedCount)
        // The 1000th picture passes the cap: a count of 999 shows as 999, and 1000 shows as 999+.
        run { c.pictureRepository.get().insert(listOf(Picture("p1000", "all", filename = "1000.jpg"))) }
        run { vm.updateCartBadge() }
        assertEquals("999+", vm.state.value.selectedCount)
    }

    @Test
    fun newsBadgeOnlyForAPostAfterTheLastTap() {
        val startup = c.startupRepository.get()
        // The latest post is one day after the last tap, so the badge shows.
        server.latestNewsDate = LocalDate.of(2024, 5, 2).toString()
        startup.newsLastTappedDate = LocalDate.of(2024, 5, 1).toString()
        run { vm.updateLoginState() }
        assertTrue(vm.state.value.showNewsBadge)
        // The news URL comes from the startup menu link.
        assertEquals(c.startupInfo.get().menuLink.newsUrl, vm.state.value.newsUrl)
        // Equal dates hide the badge, so a post on the tapped day counts as seen.
        startup.newsLastTappedDate = server.latestNewsDate
        run { vm.updateLoginState() }
        assertFalse(vm.state.value.showNewsBadge)
    }

    @Test
    fun orderedProjectReleasedOnce() {
        // The app's own token is logged in on the server, so the project created with it belongs
        // to that login.
        val token = runBlocking { c.tokenRepository.get().getToken().getOrThrow() }
        server.logIn(token)
        val projectId = runBlocking { c.cartRepository.get().createProject(token).getOrThrow() }
        val print = c.printPropertyRepository.get()
        print.projectId = projectId
        // The server now reports the stored project as ordered, and checkLastUpdate then clears
        // projectId to 0.
        server.order(projectId, "1")
        vm.checkLastUpdate().await()
        assertEquals(0, print.projectId)
        // Checked once a screen: a project stored afterwards is left for the next start.
        print.projectId = projectId
        vm.checkLastUpdate().await()
        assertEquals(projectId, print.projectId)
    }

    private fun Job.await() {
        waitFor { isCompleted }
        // Completion alone doesn't mean success: a failure the view model records in errorLiveData
        // is rethrown here.
        vm.errorLiveData.value?.let { throw it }
    }

    /** Runs block as the screen does, in the view model's scope on the main thread. */
    private fun run(block: suspend () -> Unit) = vm.launchSafely(block).await()

    /** Runs the main looper (where the view model's coroutines resume) until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // A deadline of ten seconds of wall-clock time, after which check fails with the view
        // model's last error in its message.
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out; error: ${vm.errorLiveData.value}" }
            // idle runs every task queued on the main looper, where the view model's coroutines
            // resume.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives other threads time to post their work back to the main looper.
            Thread.sleep(5)
        }
    }

    /**
     * Arguments follow PaperSizeViewModel's constructor order; all use cases share the io
     * dispatcher and take their repositories from the component.
     */
    private fun viewModel(): PaperSizeViewModel {
        val io = AppDispatchers.io()
        val env = c.appEnvironment.get()
        val pictures = c.pictureRepository.get()
        val print = c.printPropertyRepository.get()
        val startup = c.startupRepository.get()
        val tokens = c.tokenRepository.get()
        // One GetTokenUseCase is passed to the view model and also into the logout, point and
        // project-order use cases.
        val token = GetTokenUseCase(tokens, io)
        return PaperSizeViewModel(
            app, env, token, LogoutUseCase(tokens, print, token, io), LoginStateUseCase(tokens, io),
            GetPointUseCase(c.pointRepository.get(), token, io), LocalPictureCountUseCase(pictures, io),
            CheckProjectOrderUseCase(c.cartRepository.get(), print, token, io), SetPaperSizePropertyUseCase(print, io),
            GetPaperSizePropertyUseCase(print, io), ShipmentDateUseCase(env, c.shippingRepository.get(), io),
            ShipmentGeneralDateUseCase(env, c.shippingRepository.get(), io),
            DeleteAllPicturesUseCase(app, c.faceDetectionCache.get(), c.orderNumberRepository.get(), pictures, print, io),
            InformationCheckStateUseCase(startup, io),
            DeleteNotExistingPicturesUseCase(LoginUrlOrFileExistsUseCase(app, io), pictures, io),
            RefreshTokenUseCase(c.refreshTokenRepository.get(), io, 0), LoginUrlOrFileExistsUseCase(c.loginPageRepository.get(), io),
            GoogleInfoUpdateUseCase(c.googlePrefsRepository.get(), io),
            DeleteGooglePhotosUseCase(pictures, DeletePictureDataUseCase(pictures, io), c.googlePrefsRepository.get(), io),
            CheckPaymentFinishedUseCase(c.cartRepository.get(), c.orderNumberRepository.get(), io),
            ClearLocalDataUseCase(app, c.faceDetectionCache.get(), c.orderNumberRepository.get(), pictures, print, io),
            c.startupInfo.get(), NewsNotificationStateUseCase(c.latestNewsClient.get(), startup, io),
            SetNewsLastTappedDateUseCase(startup, io),
        )
    }
}
