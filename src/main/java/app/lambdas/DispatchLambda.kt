/*
 * Implements many small callbacks in one Function1, where the kind field picks which body runs.
 * The captured and extra fields carry the objects each body needs, and p carries the argument
 * given at call time. The bodies place layout children, build grid constraints, toggle flags,
 * register saveable state and interaction records, handle errors, resolve and cache typefaces,
 * shut down a recomposer, route order actions, update photo selection, fill navigation options and
 * draw an outline. Every body casts its inputs without checks, so each kind must be paired with
 * matching captured, extra and argument types or a ClassCastException is thrown.
 */
package app.lambdas

import android.app.Activity

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.widget.TextView

import androidx.collection.H_2
import androidx.collection.I_2
import androidx.collection.t_2
import androidx.lifecycle.viewModelScope

import app.core.ContextLookup
import app.core.DialogHelper as NavigationExtensions
import app.core.setFlag

import com.google.android.gms.common.api.Status
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException

import coroutines.CoroutineBuilders
import coroutines.CoroutineScopeHandle
import coroutines.CoroutineStartMode

import dialogs.EventDialogFragment

import drawing.DrawOutlines

import effects.DisposeAction

import errors.ThrowableUtils

import composefonts.AsyncFontListLoader
import composefonts.AsyncTypefaceResult
import composefonts.DefaultFontFamily
import composefonts.Font
import composefonts.FontCacheEntry
import composefonts.FontCacheKey
import composefonts.FontFamilyResolver
import composefonts.FontListFontFamily
import composefonts.FontWeight
import composefonts.ImmutableTypefaceResult
import composefonts.LoadFontsBlock
import composefonts.TypefaceRequest
import composefonts.TypefaceResult

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline

import handlers.HandlerDispatcherImpl

import holders.ReviewClient
import holders.TypefaceRequestCache

import interaction.CollectInteractionsBlock
import interaction.EmptyDisposeResult
import interaction.Interaction
import interaction.InteractionLink
import interaction.InteractionNode
import interaction.InteractionRecord
import interaction.InteractionTracker

import java.util.Locale
import java.util.concurrent.CancellationException

import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.exception.ApiTimeoutException
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.db.picture.PictureDao_Impl
import jp.pelterio.photoprint2.ui.MainActivity
import orders.OrderScreen as OrderFragment
import jp.pelterio.photoprint2.ui.viewphoto.ViewPhotoFragment

import layout.Placeable
import layout.PlacementScope

import lazygrid.ChildConstraintsFactory
import lazygrid.GridItemSpan
import lazygrid.GridSpanProvider
import lazygrid.MeasuredItemProvider

import listeners.ReviewFlowListener

import kotlinx.coroutines.sync.Mutex

import navigation.AnimationBuilder
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationNavigator
import navigation.NavigationHost
import navigation.NavigationOptions
import navigation.NavigationOptionsBuilder
import navigation.PopUpToBuilder

import orders.OrderAction

import viewphoto.PhotoPagerAdapter

import playlog.PlayLogger

import playservice.ServiceCallRunnable

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import prefs.MutablePrefs

import review.InAppReviewClient
import review.RequestReviewRunnable

import reviewerrors.ReviewErrorCodes

import runnables.ResumeRunnable

import runtime.CompositionImpl
import runtime.DisposableEffectScope
import runtime.MutableState
import runtime.Recomposer
import runtime.RecomposerState

import saveable.SaveableStateRegistry

import savedstate.RegistryKey
import savedstate.RegistryOwner

import screens.ApiScreenViewModel
import screens.ReloadBlock

import screenstate.SafeLaunchBlock
import screenstate.ScreenUiState

import sequences.SequenceBuilders
import sequences.SequenceOperations

import settings.SettingsViewModel
import settings.UpdateSettingBlock

import shared.IndexedLambda
import shared.InsetsHolder

import androidx.sqlite.SQLiteConnection

import storage.CacheLock
import storage.PreferenceStore

import strings.StringBuilders

import typeface.TypefaceSynthesis

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import units.Constraints
import units.IntOffset

/** Function object shared by many call sites; [kind] selects which body runs. */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Kinds 0 through 28 have their own bodies, and any other value, negatives included, falls
     * into the outline-drawing body at the end. Kinds 3, 4, 7, 8, 11, 18, 20 and 23 to 27 return a
     * value the caller uses, kind 28 returns null, and the rest return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        // p: PlacementScope
        0 -> { val ds = p as PlacementScope; val d = captured as OffsetNode; val r = extra as Placeable; if (d.rtlAware) PlacementScope.placeRelative(ds, r, ds.roundToPx(d.x), ds.roundToPx(d.y)) else PlacementScope.place(ds, r, ds.roundToPx(d.x), ds.roundToPx(d.y)); Unit }
        // The offset lambda yields an IntOffset whose packed Long holds x in the high 32 bits and
        // y in the low 32 bits. For example, (5 shl 32) or 0xFFFFFFFD gives x=5, and the low word
        // read back with toInt gives y=-3, so negative offsets survive the unpacking.
        1 -> { val ds = p as PlacementScope; val t = captured as OffsetPxNode; val s = (t.offset.invoke(ds) as IntOffset).packedValue; val r = extra as Placeable; if (t.rtlAware) PlacementScope.placeRelativeAt(ds, r, (s shr 32).toInt(), (s and 0xFFFFFFFFL).toInt()) else PlacementScope.placeAt(ds, r, (s shr 32).toInt(), (s and 0xFFFFFFFFL).toInt(), null, 12); Unit }
        // Places the child like kind 0 but shifted by the padding node's start and top, rounded to
        // pixels. With rtlAware set, placeRelative mirrors the x position in right-to-left
        // layouts.
        2 -> { val ds = p as PlacementScope; val d = captured as PaddingNode; val r = extra as Placeable; if (d.rtlAware) PlacementScope.placeRelative(ds, r, ds.roundToPx(d.start), ds.roundToPx(d.top)) else PlacementScope.place(ds, r, ds.roundToPx(d.start), ds.roundToPx(d.top)); Unit }

        // p: line index (3) / item index (4)
        3 -> { var slot = 0; val i = p as Int; val line = (captured as GridSpanProvider).lineConfiguration(i); val spans = line.spans as List<*>; val result = ArrayList<Pair<Int, Constraints>>(spans.size); var itemIndex = line.firstItemIndex; for (idx in 0 until spans.size) { val span = (spans[idx] as GridItemSpan).packedValue.toInt(); result.add(Pair(itemIndex, Constraints((extra as ChildConstraintsFactory).childConstraints(slot, span)))); itemIndex++; slot += span }; result }
        // Measures one item: it asks the span provider how many slots the item spans and builds
        // constraints from slot 0 for that width. Kind 3 above instead walks a whole line and
        // advances the slot by each span, so spans 1, 2, 1 get slots 0, 1 and 3 and consecutive
        // item indices starting at the line's firstItemIndex.
        4 -> { val i = p as Int; val lam = captured as ChildConstraintsFactory; val provider = lam.spanProvider as GridSpanProvider; val size = provider.spanOf(i); val constraints = lam.childConstraints(0, size); val k = extra as MeasuredItemProvider; k.getAndMeasure(i, 0, size, k.defaultSpacing, constraints) }

        // p: Boolean (toggle)
        5 -> { val b = p as Boolean; setFlag(extra as MutableState<Boolean>, b); (captured as Function1<Any?, Any?>)(b); Unit }
        // Sets the flag to true before launching the settings update with the new boolean. Kind 5
        // above instead writes the new value through setFlag and then forwards it to the captured
        // callback.
        6 -> { val b = p as Boolean; (extra as MutableState<Boolean>).setValue(true); val n = captured as SettingsViewModel; n.launchUpdate(UpdateSettingBlock(null, n, b)); Unit }

        // p: DisposableEffectScope
        7 -> { val pad = p as DisposableEffectScope; val e = extra; val holder = captured as SaveableStateRegistry; holder.registeredKeys.i(e); DisposeAction(2, holder, e) }
        // Builds a new registry from the restored map, the owner and the key. Kind 7 above adds
        // the extra key to the registry's registered keys and returns a DisposeAction for the
        // effect to run on disposal.
        8 -> { val block = p as Map<*, *>; val n = extra as RegistryKey; val g = captured as RegistryOwner; SaveableStateRegistry(g, block, n) }

        // error handlers: a timeout resets the screen state and reloads, anything else goes to the activity
        9 -> {
            // Only ApiTimeoutException takes the reset-and-reload path. Any other throwable shows
            // the error dialog of the activity found from the extra context, which must be a
            // MainActivity or the cast fails.
            val e = p as Throwable
            if (e is ApiTimeoutException) {
                val f = captured as ApiScreenViewModel
                // Compare-and-set loop: it reads the current state, builds a copy with
                // copyWith(value, null, 2) and retries if another writer changed the flow in
                // between, so a concurrent update is not overwritten.
                do {
                    val flow = f.uiState
                    val value = flow.getValue()
                } while (!flow.compareAndSet(value, ScreenUiState.copyWith(value as ScreenUiState, null, 2)))
                // The reload is launched in the view model's scope, wrapped in SafeLaunchBlock,
                // only after the state update has succeeded.
                CoroutineBuilders.launchDefault(
                    f.viewModelScope,
                    null,
                    null,
                    SafeLaunchBlock(ReloadBlock(f, null), f, null),
                    3
                )
            } else {
                (ContextLookup.findActivity(extra as Context) as MainActivity).showErrorDialog()
            }
            Unit
        }

        // Replaces the holder's insets state with a new CombinedInsets of the extra source and the
        // incoming value, so observers of insetsState get a new object on each call.
        10 -> { val b_ = p as InsetsValue; val e = extra as InsetsSource; (captured as InsetsHolder).insetsState.setValue(CombinedInsets(e, b_)); Unit }

        // font load
        11 -> {
            // Resolves a typeface synchronously. For a font-list family it picks the best-matching
            // font, loads it through the cache and wraps the result. For any other family, result
            // stays null and the fallback at the end decides. p is the completion callback handed
            // to an async loader.
            val resolver = captured as FontFamilyResolver
            val request = extra as TypefaceRequest
            val onAsyncCompletion = p as Function1<*, *>
            val adapter = resolver.typefaceAdapter
            val platformLoader = resolver.platformLoader
            val defaultTypeface = resolver.defaultTypeface
            val family = request.fontFamily
            var result: Any?
            if (family !is FontListFontFamily) {
                result = null
            } else {
                val fonts = family.fonts as List<*>
                val weight = request.fontWeight
                val style = request.fontStyle
                var matching = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    // The first pass keeps only fonts whose weight equals the requested one, and
                    // whose style equals the requested style.
                    if ((font as Font).weight == weight && font.style == style) matching.add(font)
                }
                // No font matched both weight and style. The search narrows to fonts with the
                // requested style, or to all fonts if none has it, and then chooses a weight by
                // one of the three branches below.
                if (matching.isEmpty()) {
                    val styleMatching = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as Font).style == style) styleMatching.add(font)
                    }
                    val candidates: List<*> = if (styleMatching.isNotEmpty()) styleMatching else fonts
                    val target = weight.value
                    // Weights below W400 take this branch, weights above W500 take the next one,
                    // and W400 through W500 inclusive take the middle one.
                    if (weight.compareTo(FontWeight.W400) < 0) {
                        // lighter than regular: an exact match, else the closest lighter weight, else the closest heavier one
                        var lower: FontWeight? = null
                        var higher: FontWeight? = null
                        // In a single pass, a lighter weight raises lower to the heaviest such
                        // weight, and a heavier weight lowers higher to the lightest such weight.
                        // An equal weight sets both and stops the loop. For target 300 with
                        // weights 100, 200, 500 and 700, lower ends at 200 and higher at 500.
                        for (i in 0 until candidates.size) {
                            val candidate = (candidates[i] as Font).weight
                            if (candidate.value < target) {
                                if (lower == null || candidate.value > lower.value) lower = candidate
                            } else {
                                if (candidate.value <= target) {
                                    lower = candidate
                                    higher = lower
                                    break
                                }
                                if (higher == null || candidate.value < higher.value) higher = candidate
                            }
                        }
                        // Lower is preferred, and the closest heavier weight is used only when
                        // nothing lighter exists. An empty font list leaves both null, so matching
                        // stays empty and the default typeface is used below.
                        if (lower == null) lower = higher
                        // Collects every candidate with the chosen weight. Only matching[0] is
                        // used below, so list order decides between fonts of equal weight and
                        // style.
                        matching = ArrayList(candidates.size)
                        for (i in 0 until candidates.size) {
                            val font = candidates[i]
                            if ((font as Font).weight == lower) matching.add(font)
                        }
                    } else {
                        val medium = FontWeight.W500
                        if (weight.compareTo(medium) > 0) {
                            // heavier than medium: an exact match, else the closest heavier weight, else the closest lighter one
                            var lower: FontWeight? = null
                            var higher: FontWeight? = null
                            // Same scan as above, but the result prefers the heavier side. For
                            // target 700 with weights 400, 600 and 900, lower is 600 and higher is
                            // 900, so 900 is chosen; 600 would be used only if nothing were
                            // heavier.
                            for (i in 0 until candidates.size) {
                                val candidate = (candidates[i] as Font).weight
                                if (candidate.value < target) {
                                    if (lower == null || candidate.value > lower.value) lower = candidate
                                } else {
                                    if (candidate.value <= target) {
                                        lower = candidate
                                        higher = lower
                                        break
                                    }
                                    if (higher == null || candidate.value < higher.value) higher = candidate
                                }
                            }
                            if (higher != null) lower = higher
                            matching = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if ((font as Font).weight == lower) matching.add(font)
                            }
                        } else {
                            // between regular and medium: search weights up to medium first, then from medium upwards
                            var lower: FontWeight? = null
                            var higher: FontWeight? = null
                            for (i in 0 until candidates.size) {
                                val candidate = (candidates[i] as Font).weight
                                // Only weights at or below W500 count in this first search, and
                                // the closest heavier one wins over the closest lighter. For
                                // target 450 with weights 300, 500 and 700, higher is 500 and is
                                // chosen, while 700 is ignored here.
                                if (candidate.value <= medium.value) {
                                    if (candidate.value < target) {
                                        if (lower == null || candidate.value > lower.value) lower = candidate
                                    } else {
                                        if (candidate.value <= target) {
                                            lower = candidate
                                            higher = lower
                                            break
                                        }
                                        if (higher == null || candidate.value < higher.value) higher = candidate
                                    }
                                }
                            }
                            if (higher != null) lower = higher
                            matching = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if ((font as Font).weight == lower) matching.add(font)
                            }
                            // Nothing at or below W500 existed, so the search repeats among
                            // weights at or above W500, again preferring the closest heavier one.
                            // For target 450 with only 700 and 900, higherAbove ends at 700.
                            if (matching.isEmpty()) {
                                val minWeight: FontWeight? = FontWeight.W500
                                var lowerAbove: FontWeight? = null
                                var higherAbove: FontWeight? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = (candidates[i] as Font).weight
                                    if (minWeight == null || candidate.value >= minWeight.value) {
                                        if (candidate.value < target) {
                                            if (lowerAbove == null || candidate.value > lowerAbove.value) lowerAbove = candidate
                                        } else {
                                            if (candidate.value <= target) {
                                                lowerAbove = candidate
                                                higherAbove = lowerAbove
                                                break
                                            }
                                            if (higherAbove == null || candidate.value < higherAbove.value) higherAbove = candidate
                                        }
                                    }
                                }
                                if (higherAbove != null) lowerAbove = higherAbove
                                matching = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as Font).weight == lowerAbove) matching.add(font)
                                }
                            }
                        }
                    }
                }
                // Looks up the first matching font under the cache lock, first in the result cache
                // and then in the permanent cache. An entry found in either counts as cached even
                // when it holds a null result.
                val cache = adapter.asyncCache
                val pair: Pair<Any?, Any?>
                if (matching.size > 0) {
                    val font = matching[0] as Font
                    var loaded: Any? = null
                    var cached = false
                    synchronized(cache.cacheLock as CacheLock) {
                        val key = FontCacheKey(font)
                        var entry = (cache.resultCache as t_2<Any, Any>).get(key) as FontCacheEntry?
                        if (entry == null) {
                            entry = (cache.permanentCache as H_2<Any, Any>).g(key) as FontCacheEntry?
                        }
                        if (entry != null) {
                            loaded = entry.result
                            cached = true
                        }
                    }
                    // On a miss, the font is loaded outside the lock. A load that throws falls
                    // back to the default typeface for the request. A null value goes to the
                    // permanent cache and any other value to the result cache, so a font whose
                    // load returned null is found as cached on later calls and not loaded again.
                    if (!cached) {
                        val value = try {
                            platformLoader.loadBlocking(font)
                        } catch (e: Exception) {
                            defaultTypeface.invoke(request)
                        }
                        val key = FontCacheKey(font)
                        synchronized(cache.cacheLock as CacheLock) {
                            if (value == null) {
                                (cache.permanentCache as H_2<Any, Any>).m(key, FontCacheEntry(null))
                            } else {
                                (cache.resultCache as t_2<Any, Any>).put(key, FontCacheEntry(value))
                            }
                            loaded = value
                        }
                    }
                    // A null load result, fresh or cached, is replaced by the default typeface.
                    // The typeface is then passed, with the chosen font and the requested weight
                    // and style, to TypefaceSynthesis.synthesize under the request's fontSynthesis
                    // setting.
                    val typeface = if (loaded == null) defaultTypeface.invoke(request) else loaded
                    val synthesized = TypefaceSynthesis.synthesize(request.fontSynthesis, typeface, font, request.fontWeight, request.fontStyle)
                    pair = Pair(null, synthesized)
                } else {
                    // The family's font list is empty, so the default typeface for the request is
                    // used directly.
                    pair = Pair(null, defaultTypeface.invoke(request))
                }
                val asyncFonts = pair.first as List<*>?
                val immediate = pair.second
                // When the pair's first element is null, the typeface is final and is wrapped as
                // an ImmutableTypefaceResult. A list would instead start an AsyncFontListLoader in
                // the adapter's load scope with start mode UNDISPATCHED, with p as its completion
                // callback.
                if (asyncFonts == null) {
                    result = ImmutableTypefaceResult(immediate, true)
                } else {
                    val loader = AsyncFontListLoader(asyncFonts, immediate, request, adapter.asyncCache, onAsyncCompletion, platformLoader)
                    CoroutineBuilders.launchDefault(adapter.loadScope, null, CoroutineStartMode.UNDISPATCHED, LoadFontsBlock(loader, null), 1)
                    result = AsyncTypefaceResult(loader)
                }
            }
            // A null or DefaultFontFamily family gets the platform Typeface.DEFAULT. Style 0 with
            // weight Normal returns DEFAULT itself, while weight 700 with style 1 gives
            // Typeface.create(DEFAULT, 700, true). Any other family throws IllegalStateException.
            if (result == null) {
                // fall back to the platform default typeface
                val fallbackFamily = request.fontFamily
                val fallback: ImmutableTypefaceResult?
                if (fallbackFamily != null && fallbackFamily !is DefaultFontFamily) {
                    fallback = null
                } else {
                    val weight = request.fontWeight
                    val style = request.fontStyle
                    val typeface = if (style == 0 && weight == FontWeight.Normal) Typeface.DEFAULT
                    else Typeface.create(Typeface.DEFAULT, weight.value, style == 1)
                    fallback = ImmutableTypefaceResult(typeface, true)
                }
                if (fallback == null) {
                    throw IllegalStateException("Could not load font")
                }
                result = fallback
            }
            result
        }

        // Under the cache lock, stores the finished result under its request when isCacheable is
        // true, and otherwise removes any entry, so a non-cacheable result leaves the request with
        // no entry.
        12 -> {
            val u = captured as TypefaceRequestCache
            val z = extra as TypefaceRequest
            val result = p as TypefaceResult
            synchronized(u.lock as CacheLock) {
                if (result.isCacheable()) {
                    (u.resultsByRequest as t_2<Any, Any>).put(z, result)
                } else {
                    (u.resultsByRequest as t_2<Any, Any>).remove(z)
                }
            }
            Unit
        }

        // Records p as read by the composition and also passes it to the optional extra observer
        // when one is set.
        13 -> { (captured as CompositionImpl).recordRead(p); (extra as I_2<Any?>?)?.a(p); Unit }
        // Recomposer completion handler. Under the state lock it sets the close cause and moves
        // the state to ShutDown. A CancellationException in p is dropped, and any other p is added
        // as suppressed to the extra throwable. With no extra throwable, the close cause is null
        // and p is ignored.
        14 -> {
            val s = captured as Recomposer
            var scopeEx = extra as Throwable?
            var ex = p as Throwable?
            synchronized(s.stateLock) {
                if (scopeEx != null) {
                    if (ex != null) {
                        if (ex is CancellationException) ex = null
                        if (ex != null) ThrowableUtils.addSuppressed(scopeEx, ex)
                    }
                } else {
                    scopeEx = null
                }
                s.closeCause = scopeEx
                s.stateFlow.updateState(null, RecomposerState.ShutDown)
            }
            Unit
        }
        // Routes an order action to its handler; a null or unlisted action does nothing.
        15 -> {
            val r = p as OrderAction?
            val errorCode = -1
            val f = captured as OrderFragment
            when (r) {
                // The review flow runs only when the order state allows a review and the fragment
                // has a context; the application context is used when it is available.
                OrderAction.REVIEW -> if (f.getOrderViewModel().orderState.canRequestReview) {
                    val context = f.context
                    if (context != null) {
                        val applicationContext = context.applicationContext
                        val reviewContext = applicationContext ?: context
                        val client = ReviewClient(InAppReviewClient(reviewContext))
                        val reviewManager = client.manager as InAppReviewClient
                        val logger = InAppReviewClient.logger
                        logger.info("requestInAppReview (%s)", reviewManager.packageName)
                        val connection = reviewManager.connection
                        val task: Task<Any?>
                        // With no service connection, the task fails at once with a
                        // ReviewException carrying errorCode -1. Before that, an error is logged
                        // when the PlayCore tag is loggable at level 6, which is Log.ERROR.
                        if (connection == null) {
                            if (Log.isLoggable("PlayCore", 6)) {
                                Log.e(
                                    "PlayCore",
                                    PlayLogger.format(logger.tag as String, "Play Store app is either not installed or not the official version")
                                )
                            }
                            val messages = ReviewErrorCodes.messages
                            val message = String.format(
                                Locale.getDefault(), "Review Error(%d): %s", errorCode,
                                if (!messages.containsKey(errorCode)) ""
                                else (messages[errorCode] as String?) +
                                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                    (ReviewErrorCodes.names[errorCode] as String?) + ")"
                            )
                            task = Tasks.forException(ReviewException(errorCode))
                        } else {
                            // Otherwise the review request is posted to the connection's handler,
                            // and the returned task completes through the shared
                            // TaskCompletionSource.
                            val source = TaskCompletionSource<Any?>()
                            val request = RequestReviewRunnable(reviewManager, source, source)
                            connection.handler().post(ServiceCallRunnable(connection, source, source, request))
                            task = source.task
                        }
                        // Both paths end here: the listener gets the task's outcome together with
                        // the review client, the extra MainActivity and the fragment's context
                        // cast to Activity.
                        task.addOnCompleteListener(ReviewFlowListener(client, extra as MainActivity, context as Activity, 3))
                    }
                }
                OrderAction.CHANGE_DELIVERY -> {
                    // Builds the options that reference the paper size destination, then navigates
                    // to the delivery calendar through navigateSafely.
                    val options = NavigationOptions(false, false, R.id.selectPaperSizeFragment, true, false, -1, -1, -1, -1)
                    NavigationExtensions.navigateSafely(
                        NavHostFragment.findNavController(f),
                        R.id.action_orderFragment_to_deliveryCalenderFragment,
                        options,
                    )
                }
                OrderAction.COMPLETE -> f.showOrderComplete()
                else -> {}
            }
            Unit
        }
        // Updates the selection of the photo on the current pager page; nothing happens while the
        // picture list is null or empty. When the list is non-empty, p must be non-null, because
        // checked!! throws otherwise.
        16 -> {
            val checked = p as Boolean?
            val f = captured as ViewPhotoFragment
            val list = f.getPhotoViewModel().pictureList.value as List<*>?
            if (!list.isNullOrEmpty()) {
                val vp = f.viewPager
                val pos = vp.currentItem
                val selected = checked!!
                val pictures = (extra as PhotoPagerAdapter).pictures
                // The adapter's list can be shorter than the pager position. For pos 5 with 5
                // pictures, this throws IllegalArgumentException with a message built from
                // "position ", 5 and " is out of range.".
                if (pictures.size <= pos) {
                    throw IllegalArgumentException(StringBuilders.wrapNumber(pos, "position ", " is out of range."))
                }
                (pictures[pos] as Picture).isSelect = selected
                f.updateSelectIcon(checked)
            }
            Unit
        }
        // Sets the dialog title to p and sends an event named after the dialog class only when
        // extra is non-empty. In that case included!! throws if p is null.
        17 -> {
            val included = p as String?
            val f = captured as EventDialogFragment
            val b = f.binding
            (b.titleText as TextView).text = included
            val topLevel = extra as String?
            if (!topLevel.isNullOrEmpty()) {
                f.firebaseEventUtil
                    .sendEvent(EventDialogFragment::class.java.simpleName, included!!, topLevel)
            }
            Unit
        }
        // Runs the DAO's work on the given connection with the extra list and returns whatever
        // runWithConnection produces.
        18 -> {
            val a_ = p as SQLiteConnection
            PictureDao_Impl.runWithConnection(captured as PictureDao_Impl, extra as List<*>?, a_)
        }
        // navigation options: pop up to the graph's start destination unless the target graph
        // already contains the current destination's parent
        19 -> {
            // Enter and exit animations come from an AnimationBuilder that starts both at -1 and
            // is passed through IndexedLambda(24); pop animations stay at -1.
            val builder = p as NavigationOptionsBuilder
            val animBuilder = IndexedLambda(24)
            val anim = AnimationBuilder()
            anim.enterAnim = -1
            anim.exitAnim = -1
            animBuilder.invoke(anim)
            val enter = anim.enterAnim
            val options = builder.optionsBuilder
            options.enterAnim = enter
            options.exitAnim = anim.exitAnim
            options.popEnterAnim = -1
            options.popExitAnim = -1

            val a = captured as Destination
            if (a is DestinationGraph) {
                // Walks a sequence generated from the captured graph by IndexedLambda(27). The
                // loop stops, leaving popUpTo unset, once an element equals the parent of the
                // controller's current destination. If the sequence runs out first, popUpTo
                // becomes the id of the last element of the sequence built from the controller's
                // graph, with inclusiveness read from a PopUpToBuilder configured by
                // IndexedLambda(25).
                val iterator = SequenceBuilders.generateSequence(a, IndexedLambda(27)).iterator()
                do {
                    val hasNext = iterator.hasNext()
                    val host = extra as NavigationHost
                    if (!hasNext) {
                        val graph = host.controller.graph()
                        val endPopUpTo = (SequenceOperations.last(SequenceBuilders.generateSequence(graph, IndexedLambda(28))) as Destination).info.id
                        val popUpToBuilder = IndexedLambda(25)
                        builder.popUpToId = endPopUpTo
                        val t = PopUpToBuilder()
                        popUpToBuilder.invoke(t)
                        builder.popUpToInclusive = t.inclusive
                        break
                    }
                    val ancestor = iterator.next() as Destination
                    val current = host.controller.currentDestination()
                } while (ancestor != current?.parent)
            }
            Unit
        }
        // p = backStackEntry; returns the entry for the destination the navigator moved to, or null
        20 -> {
            // Navigates to the entry's destination with a bundle of its saved state. If the
            // navigator returns the same destination, the original entry is reused. A different
            // destination gets a new entry with that destination's default arguments added. A null
            // return or missing destination yields null.
            val b = p as BackStackEntry
            val target = b.destination
            var result: BackStackEntry? = null
            if (target != null) {
                val args = b.savedState
                val bundle = args.toBundle()
                val navOptions = extra as NavigationOptions?
                val navigator = captured as DestinationNavigator
                val navigated = navigator.navigate(target, bundle, navOptions)
                if (navigated != null) {
                    result = if (navigated == target) b
                    else navigator.state().createEntry(navigated, navigated.addDefaultArguments(args.toBundle()))
                }
            }
            result
        }
        // Removes the pending resume runnable from the dispatcher's handler; the throwable is not
        // used.
        21 -> { val e = p as Throwable?; (captured as HandlerDispatcherImpl).handler.removeCallbacks(extra as ResumeRunnable); Unit }
        // Unlocks the captured mutex with a null owner whatever throwable p carries, so the lock
        // is released on every completion.
        22 -> { val e = p as Throwable?; (captured as Mutex).unlock(null); Unit }

        // p: DisposableEffectScope
        23 -> { val b = p as DisposableEffectScope; val h = captured as InteractionTracker; val interaction = extra as Interaction; h.interactions.append(interaction); h.inProgress.setValue(true); DisposeAction(3, h, interaction) }
        // Starts collecting interactions for the node in the captured scope with start mode
        // UNDISPATCHED, and returns EmptyDisposeResult rather than a DisposeAction. Kind 23 above
        // appends the interaction, sets inProgress to true and returns a DisposeAction.
        24 -> { val b = p as DisposableEffectScope; CoroutineBuilders.launchDefault(captured as CoroutineScopeHandle, null, CoroutineStartMode.UNDISPATCHED, CollectInteractionsBlock(extra as InteractionNode, null), 1); EmptyDisposeResult() }
        // Adds the child node to the captured node and returns a DisposeAction holding the same
        // pair for the effect to run on disposal.
        25 -> { val b = p as DisposableEffectScope; val node = captured as InteractionNode; val d = extra as InteractionNode; node.childNodes.add(d); DisposeAction(4, node, d) }
        // Adds nothing on entry and only returns a DisposeAction for the node and link.
        26 -> { val b = p as DisposableEffectScope; DisposeAction(5, captured as InteractionNode, extra as InteractionLink) }
        // Appends the record to the node, and each record added here gets its own DisposeAction
        // with the same node and record.
        27 -> { val b = p as DisposableEffectScope; val node = captured as InteractionNode; val record = extra as InteractionRecord; node.records.add(record); DisposeAction(6, node, record) }

        // p: preferences being edited; stores the captured value under the store's key
        28 -> {
            // Writes the value into the edited preferences under VALUE_KEY and also through the
            // store's writeValue, then returns null to the editing call.
            val prefs = p as MutablePrefs
            val store = captured as PreferenceStore
            val key = PreferenceStore.VALUE_KEY
            val value = extra as String?
            prefs.put(key, value)
            store.writeValue(prefs, value)
            null
        }

        else -> { val ds = p as ContentDrawScope; ds.drawContent(); DrawOutlines.drawOutlineDefault(ds, captured as Outline, extra as Brush, 0.0f, null, 60); Unit }
    }
}
