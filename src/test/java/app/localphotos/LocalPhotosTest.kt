/*
 * Checks the photo-selection rules on the device's photos by wiring the real repositories and use
 * cases by hand against the backend rule and a Room database. setUp fetches the startup data
 * before anything else, because the HTTP client, upload client and picture repository all take the
 * StartupInfo it yields. DevicePhotos supplies the media store, and LocalPhotoSync copies its rows
 * into the local repository. Suspending calls run through onIo, which keeps the main looper
 * turning so that Room's LiveData and main-thread view models can make progress while the test
 * thread waits.
 */
package app.localphotos

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.environment.impl.AppEnvironmentImpl
import app.selectphoto.model.TabState
import app.state.AppDispatchers
import dagger.Lazy
import jp.pelterio.photoprint2.StandInBackend
import jp.pelterio.photoprint2.common.enums.SortOrder
import jp.pelterio.photoprint2.common.exception.SelectMaxException
import jp.pelterio.photoprint2.data.api.cart.CartClientImpl
import jp.pelterio.photoprint2.data.api.di.ApiModule
import jp.pelterio.photoprint2.data.api.startup.StartupClientImpl
import jp.pelterio.photoprint2.data.api.upload.UploadClientImpl
import jp.pelterio.photoprint2.data.db.PhotoAppDatabase
import jp.pelterio.photoprint2.data.db.di.DataBaseModule
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.pref.Encryption
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs
import jp.pelterio.photoprint2.data.repository.ImageFileUtil
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepositoryImpl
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import app.cart.LoginUrlOrFileExistsUseCase
import app.picture.usecase.DeletePicturesUseCase
import app.picture.usecase.LocalPictureCountUseCase
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import jp.pelterio.photoprint2.data.repository.ScrollPropertyRepositoryImpl
import overlay.PictureOverlayUseCase
import viewphoto.ViewPhotoViewModel

/** The photo selection's rules on the device's photos, through the use cases as the app builds them. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class LocalPhotosTest {
    /**
     * Room, the prefs and the media queries all use the Robolectric application context.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    @get:Rule val backend = StandInBackend()
    private val server get() = backend.server
    private lateinit var db: PhotoAppDatabase
    private val io = AppDispatchers.io()
    /**
     * Shared by the sync, the list and the selection use cases, so what the sync loads is what
     * they see.
     */
    private val local = LocalPhotoRepositoryImpl()
    private lateinit var pictures: PictureRepositoryImpl
    private lateinit var startupInfo: jp.pelterio.photoprint2.common.StartupInfo

    @Before
    fun setUp() {
        // The key store provider is installed before PhotoAppPrefs and its Encryption are built.
        // The system property points startup at the backend rule's server.
        AndroidKeyStoreProvider.install()
        System.setProperty(StandInServer.STARTUP_PROPERTY, server.startupBaseUrl)
        db = DataBaseModule().providePhotoAppDatabase(context)
        val env = AppEnvironmentImpl()
        val moshi = ApiModule.provideMoshi()
        val prefs = PhotoAppPrefs(context, Encryption())
        val startupRepository = StartupRepositoryImpl(
            context, StartupClientImpl(ApiModule.provideStartupService(moshi, context, env), io, moshi), prefs, moshi, env, io
        )
        // Startup is fetched synchronously; getOrThrow makes setUp fail outright if the backend
        // does not answer.
        runBlocking { startupRepository.initStartupData().getOrThrow() }
        startupInfo = StartupModule().provideStartupInfo(startupRepository)
        // Hands the already-fetched info to modules that expect a Lazy.
        val lazyInfo = Lazy { startupInfo }
        val client = ApiModule.provideOkHttpClient(context, env, lazyInfo)
        val cartClient = CartClientImpl(ApiModule.provideCartService(client, moshi, lazyInfo), io, moshi)
        // Built from real clients against the backend, so inserts and reads go through the same
        // code path the app uses.
        pictures = PictureRepositoryImpl(
            context, UploadClientImpl(ApiModule.provideUploadService(moshi, lazyInfo, context, env), io, moshi, env), moshi,
            ImageFileUtil(context), TokenRepositoryImpl(cartClient, prefs, RefreshTokenRepositoryImpl(prefs, cartClient, io), env, io),
            PrintPropertyRepositoryImpl(prefs), startupInfo, io, db
        )
    }

    @After
    fun tearDown() {
        // Closes the database, so each test starts its own.
        db.close()
    }

    /** Runs block off the main thread while the main looper (Room's LiveData) keeps running. */
    private fun <T> onIo(block: suspend () -> T): T {
        // The block runs on Dispatchers.IO while this thread idles the main looper every 2 ms.
        // Work the block posts to the main thread therefore runs, instead of waiting on a blocked
        // test thread.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        // By this point the result has already completed; await returns its value or rethrows its
        // exception.
        return runBlocking { result.await() }
    }

    /**
     * dateTaken is id * 1_000_000, so taken order follows the id; file is null unless a test
     * copies one in.
     */
    private fun photo(id: Long, bucketId: Long, name: String?, mime: String, width: Int = 800, height: Int = 600) =
        DevicePhotos.Photo(id, bucketId, "album$bucketId", name, mime, width, height, id * 1_000_000L, null)

    /**
     * Ids "p1", "p2" and so on, at 800 by 600 unless a test sets a width; selected sets isSelect.
     */
    private fun local(id: Int, width: Int = 800, height: Int = 600, selected: Boolean = false) =
        Picture("p$id", "1", AlbumType.LOCAL, "p$id.jpg", width = width, height = height).apply { isSelect = selected }

    @Test
    fun deviceScanListsTheAlbumsSupportedImagesInOrder() {
        // Album 10 holds photos 1, 3, 4, 5 and 6. Photo 4 is a gif and photo 5 has no name; with
        // the png in album 20, the expected album list is 1, 3, 6 and the all-photos list is 6, 3,
        // 2, 1.
        DevicePhotos.install(
            photo(1, 10, "a.jpg", "image/jpeg"), photo(2, 20, "b.png", "image/png"), photo(3, 10, "c.heic", "image/heic"),
            photo(4, 10, "d.gif", "image/gif"), photo(5, 10, null, "image/jpeg"), photo(6, 10, "f.heif", "image/heif"),
        )
        // A photo selected before the scan stays selected.
        onIo { pictures.insert(Picture("3", "10", AlbumType.LOCAL, "c.heic")) }
        // The album-10 tab sorted ascending.
        val albumTab = TabState(AlbumType.LOCAL, "10", "album10", 0, 0, SortOrder.ASC)
        // Collection starts before the sync runs. first waits for the first non-empty group, so
        // the result reflects the sync and not an empty start.
        val group = CoroutineScope(Dispatchers.IO).async {
            PictureListUseCase(local, io).flow(flowOf(albumTab)).first { (it.data as PictureGroup).pictures.isNotEmpty() }
        }
        // Runs the scan that fills the local repository from DevicePhotos.
        onIo { LocalPhotoSync(context, ImageFileUtil(context), pictures, local, io)(Unit).data }
        val result = onIo { group.await() }.data as PictureGroup
        assertEquals(listOf("1", "3", "6"), result.dates.map { it.pictureId })
        // Only picture 3 was inserted beforehand, so only it comes back selected.
        assertEquals(listOf(false, true, false), result.dates.map { it.isSelect })
        // The same pictures regrouped under an all-albums tab sorted descending.
        val all = PictureGroup.of(local.run { onIo { currentPictures().first() } }, TabState(AlbumType.LOCAL, "all", "", 0, 0, SortOrder.DESC))
        assertEquals(listOf("6", "3", "2", "1"), all.dates.map { it.pictureId })
    }

    /** Waits until the stored pictures, as the screen observes them, number count. */
    private fun awaitStored(count: Int) {
        // Reads the LiveData's value, which changes only while an observer is attached; tests
        // using this call observeForever first. There is no timeout.
        while (pictures.getPictures().value?.size != count) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
    }

    @Test
    fun selectingStopsAtTheThousandthPicture() {
        // The select screen keeps observing the stored pictures while it is shown.
        pictures.getPictures().observeForever { }
        // Puts the store one short of the 1000 cap.
        onIo { pictures.insert((1..999).map { local(it) }) }
        awaitStored(999)
        val select = SelectPictureUseCase(local, pictures, io)
        onIo { select(SelectPictureParam(local(1000))).data }
        // Waits until the LiveData shows 1000, so the next selection is judged against the full
        // count.
        awaitStored(1000)
        // The 1001st selection comes back as an Error carrying SelectMaxException, and the store
        // stays at 1000.
        val refused = onIo { select(SelectPictureParam(local(1001))) }
        assertTrue(refused.toString(), (refused as app.state.ApiResult.Error).error is SelectMaxException)
        assertEquals(1000, onIo { pictures.selectAll() }.size)
    }

    @Test
    fun groupSelectFillsUpToTheCapLeavingOutSmallPictures() {
        pictures.getPictures().observeForever { }
        onIo { pictures.insert((1..997).map { local(it) }) }
        awaitStored(997)
        // 997 stored leaves room for 3. The first picture, only 100 wide, is skipped as small;
        // 2002 to 2004 fill the gap; 2005 is refused, so the whole call reports
        // SelectMaxException.
        val group = listOf(local(2001, width = 100), local(2002), local(2003), local(2004), local(2005))
        val result = onIo { BulkSelectUseCase(local, pictures, startupInfo, io)(PicturesParam(group)) }
        assertTrue(result.toString(), (result as app.state.ApiResult.Error).error is SelectMaxException)
        // Keeping only five-character ids separates "p2001" to "p2005" from "p1" to "p997".
        assertEquals(listOf("p2002", "p2003", "p2004"), onIo { pictures.selectAll() }.map { it.pictureId }.filter { it.length == 5 }.sorted())
    }

    @Test
    fun groupSelectClearsAGroupWithNothingLeftToSelect() {
        // Pictures 1 and 2 are already selected and 3 is too small, so nothing in the group is
        // left to select.
        val group = listOf(local(1, selected = true), local(2, selected = true), local(3, width = 100))
        onIo { pictures.insert(group.take(2)) }
        onIo { BulkSelectUseCase(local, pictures, startupInfo, io)(PicturesParam(group)).data }
        // In that case the group select deselects instead, which leaves the store empty.
        assertEquals(0, onIo { pictures.selectAll() }.size)
    }

    /** Runs the main looper until condition holds (the view models work on the main thread). */
    private fun until(state: () -> Any?, condition: () -> Boolean) {
        // Times out after 10 seconds, putting the state() snapshot in the failure message.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out at ${state()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
    }

    @Test
    fun viewerPagesThroughTheGridsAlbumAndTogglesThePictureShown() {
        // Writes a real 8 by 8 JPEG, so openFile can serve a readable image.
        fun jpeg(name: String) = File(context.filesDir, name).also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // In album 10, photo 1 has a file, photo 2 is 100 wide, and photo 3 has no file; photo 4,
        // with a file, is in album 20.
        DevicePhotos.install(
            photo(1, 10, "a.jpg", "image/jpeg").copy(file = jpeg("a.jpg")), photo(2, 10, "b.jpg", "image/jpeg", width = 100),
            photo(3, 10, "c.jpg", "image/jpeg"), photo(4, 20, "d.jpg", "image/jpeg").copy(file = jpeg("d.jpg")),
        )
        onIo { LocalPhotoSync(context, ImageFileUtil(context), pictures, local, io)(Unit).data }
        // The grid showed album 10, newest first.
        val tabs = ScrollPropertyRepositoryImpl().apply { saveSelectAlbumId("10") }
        pictures.getPictures().observeForever { }
        val viewer = ViewPhotoViewModel(
            context as android.app.Application, PictureOverlayUseCase(tabs, local, startupInfo, io), LocalPictureCountUseCase(pictures, io),
            app.picture.usecase.SelectPictureUseCase(local, pictures, io), DeletePicturesUseCase(local, pictures, io),
            LoginUrlOrFileExistsUseCase(context, io),
        )
        // Waits for the list, which arrives as shareEvent, and the selected count, which arrives
        // as selectEvent.
        until({ listOf(viewer.shareEvent.value?.map { it.pictureId }, viewer.selectEvent.value, viewer.navigateEvent.value, viewer.closeEvent.value, viewer.errorEvent.value) }) { viewer.shareEvent.value != null && viewer.selectEvent.value != null }
        // The picture too small to print is not paged through.
        assertEquals(listOf("3", "1"), viewer.shareEvent.value!!.map { it.pictureId })
        assertEquals(0, viewer.selectEvent.value)

        // Editing selects picture 1 and navigates with true; the count becomes 1.
        viewer.editPhotoButtonAction("1")
        until({ listOf(viewer.shareEvent.value?.map { it.pictureId }, viewer.selectEvent.value, viewer.navigateEvent.value, viewer.closeEvent.value, viewer.errorEvent.value) }) { viewer.navigateEvent.value == true && viewer.selectEvent.value == 1 }
        assertEquals(listOf("1"), onIo { pictures.selectAll() }.map { it.pictureId })
        // Expansion on the now-selected picture navigates with false, and the count drops back to
        // 0.
        viewer.expansionPhotoButtonAction("1")
        until({ listOf(viewer.shareEvent.value?.map { it.pictureId }, viewer.selectEvent.value, viewer.navigateEvent.value, viewer.closeEvent.value, viewer.errorEvent.value) }) { viewer.navigateEvent.value == false && viewer.selectEvent.value == 0 }

        // A picture whose file is gone closes the viewer.
        viewer.getImageSize(viewer.shareEvent.value!!.first().uri)
        until({ listOf(viewer.shareEvent.value?.map { it.pictureId }, viewer.selectEvent.value, viewer.navigateEvent.value, viewer.closeEvent.value, viewer.errorEvent.value) }) { viewer.closeEvent.value == true }
    }
}
