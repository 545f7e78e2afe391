/*
 * Runs one of seven unrelated blocks chosen by kind, each casting the captured owner, firstArg and
 * secondArg and the call argument to the types that block needs, so the captured values must match
 * the kind. Kinds 0 to 5 add an album interval to a lazy list, register a saveable-state registry,
 * fill a photo pager from a picture list, attach a lifecycle observer to a fragment, correct a
 * transition target, and dispatch a scroll step; any other kind ends a drag by computing a
 * velocity and sending DragStopped.
 */
package app.gallery

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import checks.Preconditions

import com.google.android.gms.internal.mlkit_vision_face_bundled.R6_2
import com.google.android.material.button.MaterialButton

import composelambda.ComposableLambdaImpl

import kotlinx.coroutines.Job

import gestures.DragStopped
import gestures.DraggableNode
import gestures.ScrollOwner
import gestures.ScrollableNode
import gestures.ScrollingScope

import java.util.concurrent.CancellationException

import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.ui.viewphoto.ViewPhotoFragment

import lazylist.DefaultListContentType
import lazylist.LazyListInterval
import lazylist.LazyListScopeImpl

import logging.Logger

import navigation.FragmentNavigator

import navstack.BackStackEntry

import photopager.PagerButtonListener
import viewphoto.PhotoPagerAdapter

import pointer.PointerInputChange
import pointer.SuspendingPointerInputNode

import refs.BooleanRef

import saveable.RegistryHolder
import saveable.RegistryHolderDisposal
import saveable.SaveableStateHolderImpl

import tracking.VelocityTracker

import transition.TransitionController
import transition.TransitionState
import transition.TransitionStates
import transition.TransitionValue

import uinode.DelegatableNodes

import units.VelocityValues

import valueutil.FloatPairs

import velocity.VelocityTracker1D

/**
 * Shared lambda body; [kind] selects which captured block runs.
 */
class DispatchingLambda(
    val owner: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds the kind 5 block: node becomes owner, task becomes firstArg and scope becomes
     * secondArg, matching the casts in that branch.
     */
    constructor(
        node: ScrollableNode,
        scrollOwner: ScrollOwner,
        task: Job,
        scope: ScrollingScope,
    ) : this(node, task, scope, 5)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val _this = p1 as LazyListScopeImpl
                val intervalContent = owner as AlbumList
                // The album count is the first argument to addInterval, just as PictureGridContent
                // passes 1 for one header and the picture count for its items; each entry is
                // composed by AlbumItemRenderer.
                val startIndex = intervalContent.items.size
                val onAlbumClick = firstArg as Function1<*, *>
                val selectedAlbumId = secondArg as String?
                val itemContent = AlbumItemRenderer(intervalContent, onAlbumClick, selectedAlbumId)
                val wrappedContent = ComposableLambdaImpl(-1882992230, itemContent, true)
                val contentType = DefaultListContentType.instance
                _this.intervals.addInterval(startIndex, LazyListInterval(contentType, wrappedContent))
                return Unit
            }
            1 -> {
                val state = owner as SaveableStateHolderImpl
                // When registryHolders.b(firstArg) returns true the exception is thrown before
                // anything changes; otherwise the saved state for firstArg is removed, the
                // registry is stored under it and a disposal for the same state, key and registry
                // is returned.
                if (state.registryHolders.b(firstArg)) {
                    val keyText = "Key $firstArg was used multiple times "
                    throw IllegalArgumentException(keyText.toString())
                }
                state.savedStates.remove(firstArg)
                val registry = secondArg as RegistryHolder
                state.registryHolders.m(firstArg, registry)
                return RegistryHolderDisposal(state, firstArg, registry)
            }
            2 -> {
                val pictures = p1 as List<Picture>
                Logger.forest.log()
                val fragment = firstArg as ViewPhotoFragment
                val bundle = owner as Bundle?
                if (!pictures.isEmpty()) {
                    val adapter = secondArg as PhotoPagerAdapter
                    val items = adapter.pictures
                    items.clear()
                    items.addAll(pictures)
                    // The adapter is attached and the two button listeners set only while the
                    // pager does not yet hold a PhotoPagerAdapter; later lists just replace the
                    // adapter's pictures in place.
                    if (fragment.viewPager.adapter !is PhotoPagerAdapter) {
                        fragment.viewPager.adapter = adapter
                        if (items.size > 0) {
                            (fragment.binding.primaryButton as MaterialButton)
                                .setOnClickListener(PagerButtonListener(fragment, adapter, 2))
                            (fragment.binding.secondaryButton as MaterialButton)
                                .setOnClickListener(PagerButtonListener(fragment, adapter, 0))
                        }
                    }
                    // The id falls back from the view model to the saved bundle to the fragment
                    // arguments; with ids a, b, c and a bundle id of b the loop stops at index 1,
                    // and duplicates resolve to the first match.
                    val baseId = fragment.viewModel.currentPictureId
                        ?: bundle?.getString("pictureId")
                        ?: fragment.args.pictureId
                    var baseIndex = -1
                    for ((i, picture) in items.withIndex()) {
                        if (picture.pictureId == baseId) {
                            baseIndex = i
                            break
                        }
                    }
                    val itemIndex = baseIndex
                    // Passing false jumps to the page without a smooth-scroll animation.
                    fragment.viewPager.setCurrentItem(itemIndex, false)
                    val viewModel = fragment.viewModel
                    viewModel.selectedState.update(adapter.isSelectedAt(itemIndex))
                } else if (bundle != null && fragment.viewPager.adapter == null) {
                    fragment.navigateToExpansion()
                }
                return Unit
            }
            3 -> {
                val navigator = owner as FragmentNavigator
                val fragment = firstArg as androidx.fragment.app.Fragment
                // A fragment is pending when any pendingOps pair has its tag as first element; a
                // null p1 or a pending fragment attaches nothing, and the observer is added only
                // once the view lifecycle has reached CREATED.
                val isPending = navigator.pendingOps.any { (it as Pair<*, *>).first == fragment.tag }
                if (p1 != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        val entry = secondArg as BackStackEntry
                        lifecycle.addObserver(navigator.fragmentObserver.invoke(entry) as LifecycleObserver)
                    }
                }
                return Unit
            }
            4 -> {
                val transitionState = p1 as TransitionState
                val controller = owner as TransitionController
                // After syncing, only a target that resolves to a different value updates the
                // controller's target, the TransitionValue in firstArg and the state, and sets the
                // BooleanRef in secondArg to true; an unchanged target leaves all of them alone.
                TransitionStates.sync(transitionState, controller.state)
                val target = transitionState.targetState
                val resolved = TransitionController.resolveTarget(controller, target.value)
                if (resolved != target.value) {
                    controller.state.targetState.value = resolved
                    (firstArg as TransitionValue).current.value = resolved
                    transitionState.notifyChanged()
                    (secondArg as BooleanRef).element = true
                }
                return Unit
            }
            5 -> {
                val floatValue = p1 as Float
                val node = owner as ScrollableNode
                // The multiplier is applied again to the consumed amount, so consumed ends up in
                // the same sign frame as p1 and the two can be compared.
                val layoutDirectionMultiplier = if (node.forwardDirection) 1.0f else -1.0f
                val scrollDelta = layoutDirectionMultiplier * floatValue
                val logic = node.scrollingLogic
                val coerceScrollDelta = logic.reverseIfNeeded(logic.toOffset(scrollDelta))
                val scopeLogic = (secondArg as ScrollingScope).logic
                // With forwardDirection false and p1 10, -10 is dispatched; if -10 comes back
                // consumed is 10 and nothing happens, but if only -4 comes back consumed is 4,
                // which is less than 10, and the job is cancelled.
                val consumed = logic.toFloat(
                    logic.reverseIfNeeded(scopeLogic.dispatchScroll(scopeLogic.scrollScope, coerceScrollDelta, 1))
                ) * layoutDirectionMultiplier
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    val errorMessage = "Scroll animation cancelled because scroll was not consumed ($consumed < $floatValue)"
                    val cancellable = firstArg as Job
                    val cause = CancellationException(errorMessage)
                    // initCause(null) fixes the cause as none, since Throwable accepts initCause
                    // only once.
                    cause.initCause(null)
                    cancellable.cancel(cause)
                }
                return Unit
            }
            else -> {
                val change = p1 as PointerInputChange
                val tracker = owner as VelocityTracker
                R6_2.a(tracker, change, 0L)
                val node = firstArg as SuspendingPointerInputNode
                val maxFlingVelocity = DelegatableNodes.requireLayoutNode(node).viewConfiguration.maximumFlingVelocity()
                val maxVelocity = FloatPairs.pack(maxFlingVelocity, maxFlingVelocity)
                // The negated comparisons also reject NaN, because any comparison with NaN is
                // false.
                if (!(VelocityValues.x(maxVelocity) > 0.0f) || !(VelocityValues.y(maxVelocity) > 0.0f)) {
                    Preconditions.throwIllegalArgument(
                        "maximumVelocity should be a positive value. You specified=" + VelocityValues.asString(maxVelocity)
                    )
                }
                val xTracker = tracker.xTracker as VelocityTracker1D
                val xVelocity = xTracker.calculateVelocity(VelocityValues.x(maxVelocity))
                val yTracker = tracker.yTracker as VelocityTracker1D
                val position = FloatPairs.pack(xVelocity, yTracker.calculateVelocity(VelocityValues.y(maxVelocity)))
                // Both axis trackers and lastPosition are cleared after the velocity is read, so
                // the next gesture starts without old samples.
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                tracker.lastPosition = 0L
                val channel = (secondArg as DraggableNode).channel
                // With no channel nothing is sent; otherwise NaN on either axis becomes 0, so x
                // NaN and y 120 give DragStopped(0, 120); trySend does not suspend and its result
                // is not checked.
                if (channel != null) {
                    val velocityResult = FloatPairs.pack(
                        if (VelocityValues.x(position).isNaN()) 0.0f else VelocityValues.x(position),
                        if (!VelocityValues.y(position).isNaN()) VelocityValues.y(position) else 0.0f
                    )
                    channel.trySend(DragStopped(velocityResult))
                }
                return Unit
            }
        }
    }
}
