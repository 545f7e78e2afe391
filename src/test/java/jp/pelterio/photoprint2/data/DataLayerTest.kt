/*
 * Exercises repositories and use cases through the objects that PhotoApp's generated singleton
 * component hands out. The StandInBackend rule runs a fresh server for each test. setUp installs
 * the key store provider and points the startup property at that server before any graph is built.
 * started() then runs initStartupData, so later calls have endpoints to use. Graph reads bindings
 * from the component. freshTokenRepository builds a second TokenRepositoryImpl over the same prefs
 * to show what a restarted app reads back.
 */
package jp.pelterio.photoprint2.data

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.event.AddFaceCutEventUseCase
import app.event.EventParam
import app.event.FaceCutEvent
import app.event.GetAndClearFaceCutEventsUseCase
import app.picture.usecase.DeletePictureDataUseCase
import app.picture.usecase.PictureIdsParam
import app.state.ApiResult
import app.di.SingletonComponentImpl
import app.state.AppDispatchers
import app.upload2.UploadAllUseCase
import app.upload2.UploadImageParameter
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileNotFoundException
import javax.imageio.ImageIO
import jp.pelterio.photoprint2.StandInBackend
import jp.pelterio.photoprint2.common.exception.ApiException
import jp.pelterio.photoprint2.PhotoApp
import jp.pelterio.photoprint2.data.api.cart.CartClient
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs
import jp.pelterio.photoprint2.data.repository.CartRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.StartupRepository
import jp.pelterio.photoprint2.data.repository.TokenRepository
import jp.pelterio.photoprint2.data.repository.TokenRepositoryImpl
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer
import uploadevent.UploadCompletedEvent

/** The data layer's jobs, as PhotoApp's own singleton component joins them, against the stand-in backend. */
@RunWith(AndroidJUnit4::class)
class DataLayerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server

    /** The app's singleton bindings, taken from its component. */
    private class Graph(val c: SingletonComponentImpl) {
        val io = AppDispatchers.io()
        val startupRepository: StartupRepository = c.startupRepository.get()
        /**
         * These bindings are lazy, so each is fetched only on first use, which in the tests below
         * comes after started() has loaded the startup data.
         */
        val tokenRepository: TokenRepository by lazy { c.tokenRepository.get() }
        val cartRepository: CartRepository by lazy { c.cartRepository.get() }
        val pictureRepository: PictureRepository by lazy { c.pictureRepository.get() }

        /** A token repository as a restarted app builds it, from the same prefs. */
        fun freshTokenRepository() = TokenRepositoryImpl(
            c.cartClientProvider.get() as CartClient, c.photoAppPrefsProvider.get() as PhotoAppPrefs, c.refreshTokenRepository.get(), c.appEnvironment.get(), io
        )
    }

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        System.setProperty(StandInServer.STARTUP_PROPERTY, server.startupBaseUrl)
    }

    private fun graph() = Graph(ApplicationProvider.getApplicationContext<PhotoApp>().generatedComponent() as SingletonComponentImpl)

    /**
     * getOrThrow makes a failed startup load fail the test here rather than in some later call.
     */
    private fun started() = graph().also { runBlocking { it.startupRepository.initStartupData().getOrThrow() } }

    @Test
    fun pictureSavedAndReadBack() = runBlocking {
        val repository = started().pictureRepository
        // The picture is inserted with quantity 2 and updated to 3. A total of 3 shows the update
        // replaced the value instead of adding to it, which would give 5.
        repository.insert(Picture("p1", "all", filename = "a.jpg", quantity = 2))
        repository.updateQuantity("p1", 3)
        assertEquals(listOf("p1"), repository.selectAll().map { it.pictureId })
        assertEquals(3, repository.getTotalQuantityAsync())
        // The delete use case is invoked directly with the picture's id and must succeed before
        // the table is checked.
        DeletePictureDataUseCase(repository, AppDispatchers.io())(PictureIdsParam(listOf("p1"))).getOrThrow()
        assertEquals(0, repository.selectAll().size)
    }

    @Test
    fun faceCutEventsHandedOnOnce() = runBlocking {
        val events = graph().c.eventPropertyRepository.get()
        val io = AppDispatchers.io()
        AddFaceCutEventUseCase(events, io)(EventParam(FaceCutEvent.CHECK_CUTOFF_BUTTON)).getOrThrow()
        AddFaceCutEventUseCase(events, io)(EventParam(FaceCutEvent.CHECK_CUTOFF_DIALOG_ON)).getOrThrow()
        val clear = GetAndClearFaceCutEventsUseCase(events, io)
        // Both events come back once, as their string keys.
        assertEquals(setOf("check_cutoff_button", "check_cutoff_dialog_on"), clear(Unit).getOrThrow())
        // The first call cleared them, so the second returns an empty set.
        assertEquals(emptySet<String>(), clear(Unit).getOrThrow())
    }

    @Test
    fun startupInfoCachedInPrefsPointsAtTheBackend() {
        started()
        // The repository reads what it cached.
        val endpoint = graph().startupRepository.startupInfo.endpoint
        // The cached endpoints carry the running server's base URL with the cart/ and upload_api/
        // paths.
        assertEquals(server.baseUrl + "cart/", endpoint.cartUrl)
        assertEquals(server.baseUrl + "upload_api/", endpoint.url)
    }

    @Test
    fun tokenKeptEncryptedAndReadBack() = runBlocking {
        val token = started().tokenRepository.getToken().data as String
        // The raw value under PREFS_KEY_API_TOKEN in the PhotoAppData prefs must differ from the
        // token, since it is stored encrypted.
        val stored = context.getSharedPreferences("PhotoAppData", Context.MODE_PRIVATE).getString("PREFS_KEY_API_TOKEN", "")
        assertNotEquals(token, stored)
        // A second repository built over the same prefs must decrypt the same token.
        val again = graph().freshTokenRepository()
        assertEquals(token, again.rawToken)
        assertEquals(false, again.isLogin().data)
        // Logging in on the server turns isLogin from false to true without touching the stored
        // token. The user id must then match the server's session.
        server.logIn(token)
        assertEquals(true, again.isLogin().data)
        assertEquals(server.sessions[token]!!.userId, again.userId)
    }

    @Test
    fun loggedOutOrUndecryptableTokenIsNotReadBack() = runBlocking {
        val graph = started()
        val token = graph.tokenRepository.getToken().data as String
        server.logIn(token)
        assertEquals(true, graph.tokenRepository.logout().data)
        // After logout, a repository built afresh finds no token.
        assertEquals("", graph.freshTokenRepository().rawToken)

        // A stored token whose cipher text is cut short reads as none instead of throwing.
        val fresh = graph.tokenRepository.getToken().data as String
        // getToken after logout hands out a new token, different from the old one.
        assertNotEquals(token, fresh)
        val prefs = context.getSharedPreferences("PhotoAppData", Context.MODE_PRIVATE)
        // trimEnd first removes any trailing whitespace, so the 8 dropped characters are real
        // cipher text. The shortened value no longer decrypts, and rawToken must read as empty.
        prefs.edit().putString("PREFS_KEY_API_TOKEN", prefs.getString("PREFS_KEY_API_TOKEN", "")!!.trimEnd().dropLast(8)).commit()
        assertEquals("", graph.freshTokenRepository().rawToken)
    }

    @Test
    fun projectCreatedAndPictureUploaded() = runBlocking {
        val graph = started()
        val token = graph.tokenRepository.getToken().data as String
        server.logIn(token)
        // The returned project id is the key under which the server keeps the project's JSON.
        val projectId = graph.cartRepository.createProject(token).data
        assertEquals(true, graph.cartRepository.updateProject(token, projectId, "{\"paper_id\":1}").data)
        assertEquals("{\"paper_id\":1}", server.projects[projectId]!!.json)

        val picture = picture(graph, jpeg())
        // The upload worker's job: every picture sent, then the completed event.
        val events = UploadAllUseCase(graph.pictureRepository, graph.io).flow(UploadImageParameter(259200)).toList()
        assertTrue(events.toString(), events.last().data is UploadCompletedEvent)
        // single() also asserts that exactly one upload reached the server.
        val upload = server.uploads.values.single()
        // The bytes the server received equal the trimmed file's bytes, so the file went up
        // unchanged.
        assertEquals(File(picture.trimmedUri.path!!).readBytes().toList(), upload.bytes.toList())
        // The image id the server assigned is the one saved in the picture's upload info.
        assertEquals(upload.imageId, graph.pictureRepository.selectPictureAndUploadInfoAll().single().uploadInfo!!.imageId)
    }

    @Test
    fun httpErrorAndMissingFileComeBackAsErrors() = runBlocking {
        val graph = started()
        val token = graph.tokenRepository.getToken().data as String
        server.logIn(token)
        // No project 1 was created on this test's fresh server, so the server answers 404. The
        // repository returns that as an ApiResult.Error holding an ApiException with code 404.
        val error = graph.cartRepository.getProjectRecord(token, 1) as ApiResult.Error
        assertEquals(404, (error.error as ApiException).errorCode)

        // gone.jpg is never written, so the upload cannot read it and must return an
        // ApiResult.Error holding a FileNotFoundException.
        picture(graph, File(context.filesDir, "gone.jpg"))
        val upload = graph.pictureRepository.uploadPicture(graph.pictureRepository.selectPictureAndTrimmingAsync("p1")!!)
        assertTrue(upload.toString(), (upload as ApiResult.Error).error is FileNotFoundException)
    }

    /** A trimmed picture whose trimmed file is the given one. */
    private suspend fun picture(graph: Graph, file: File) =
        Picture("p1", "all", filename = "a.jpg", trimmedUri = Uri.fromFile(file)).also {
            graph.pictureRepository.insert(it)
            // Records a 640 by 480 trim rectangle for p1 after the insert, since the trim info is
            // stored against an existing picture id.
            graph.pictureRepository.updateTrimInfo("p1", Rect(0, 0, 640, 480), 0)
        }

    /** A noisy JPEG, big enough (over 190 KiB) that the upload does not sample its pixels. */
    private fun jpeg() = File(context.filesDir, "trimmed_photo_1.jpg").also { file ->
        val random = java.util.Random(1)
        // 1200 by 900 pixels of random colour. Noise compresses poorly, so the JPEG stays large.
        // The seed of 1 makes the file the same on every run.
        val image = BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB)
        // nextInt(0xFFFFFF) gives any value from 0 up to 0xFFFFFE, i.e. every RGB colour except
        // pure white.
        for (x in 0 until 1200) for (y in 0 until 900) image.setRGB(x, y, random.nextInt(0xFFFFFF))
        ImageIO.write(image, "jpg", file)
        // 190 * 1024 = 194,560 bytes. If the encoder came in below that, check throws
        // IllegalStateException and the test fails before any upload.
        check(file.length() > 190 * 1024)
    }
}
