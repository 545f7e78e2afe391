/*
 * ActionDispatcher packs many unrelated zero-argument callbacks into one Function0, with kind
 * choosing which one `invoke` runs. Each branch casts the two captured values, first and second,
 * to the types it needs, so a wrong pairing of kind and captures fails with ClassCastException
 * when the callback runs. Some branches do side-effect work and return Unit: semantics collection
 * over a modifier chain, lookahead child placement, starting an image load, accessibility updates
 * after scrolling, and removing listeners. The others return a value, such as forwarded event
 * results, bounds, preference files, ViewModel factories, annotations or refined types. Any kind
 * above 28 falls through to the WebViewDialogFragment factory branch.
 */
package app.callbacks

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import bringintoview.BoundsProvider
import checks.Checks
import collections.CollectionUtils
import collections.EmptyListHolder
import collections.Iterables
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.android.gms.internal.mlkit_vision_face_bundled.F5_2
import app.confirmselect.PictureQuantityFragment
import core.DataStoreFiles
import coroutines.Builders
import delegates.LazyValue
import descriptors.DeserializedClass
import deserialization.DeserializationComponents
import deserialization.TypeDeserializer
import geometry.Bounds
import imageload.ImageRequestNode
import imageload.LoadImageBlock
import imagetarget.ImageTarget
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2
import jp.pelterio.photoprint2.ui.order.OrderFragment
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment
import jp.pelterio.photoprint2.ui.splash.SplashFragment
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import jp.pelterio.photoprint2.ui.viewphoto.ViewPhotoFragment
import jp.pelterio.photoprint2.ui.webview.CommonWebViewFragment
import lambdas.BaseLambda
import lambdas.ObjectHolder
import metadata.NameResolver
import model.TypeMarker
import modifier.ModifierNode
import platform.AccessibilityDelegate
import platform.ComposeHostView
import platform.ComposeViewBase
import platform.DetachListener
import platform.DisposeObserver
import platform.ScrollObservation
import preferences.PreferencesDelegate
import proto.ProtoEntry
import proto.ProtoType
import refinement.CapturedTypeConstructor
import refinement.TypeRefiner
import scopes.ContextScope
import scopes.MainDispatcherLoader
import app.beldevio.RestartDialogFragment
import selectphoto.SelectPhotoTabFragment
import semantics.NodeWithBounds
import semantics.SemanticsConfiguration
import types.KotlinType
import types.LazyWrappedType
import units.IntSizes
import vectors.ArrayVector
import vectors.VectorList
import viewphoto.SinglePhotoPageFragment
import app.webview.WebViewDialogFragment

class ActionDispatcher(val kind: Int, val first: Any?, val second: Any?) : BaseLambda(0), Function0<Any?> {
    /**
     * `with(kind)` makes the Int kind the receiver, so `when (this)` switches on it, and the
     * chosen branch's value becomes the callback result.
     */
    override fun invoke(): Any? = with(kind) {
        val a = first
        val c = second
        when (this) {
            0 -> {
                // Walks the node chain from the tail, expanding delegating nodes that carry the mask 8
                a as PairEntryContinuation
                // The head's aggregateChildKindSet lets the whole walk be skipped at once when no
                // node in the chain carries the mask.
                if ((a.nodes.head.aggregateChildKindSet and 8) != 0) {
                    // The walk starts at the tail and moves toward the head through parent, so
                    // nodes nearer the tail are applied to the shared configuration first.
                    var node: ModifierNode? = a.nodes.tail
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var current: ModifierNode? = node
                            // The stack is only allocated once a delegating node has two or more
                            // matching delegates, which keeps the common single-delegate path
                            // allocation-free while still traversing depth-first without
                            // recursion.
                            var stack: ArrayVector<ModifierNode>? = null
                            while (current != null) {
                                if (current is SemanticsModifierNode) {
                                    val clearsDescendants = current.shouldClearDescendantSemantics()
                                    // The holder comes from the caller through second and is
                                    // shared across every node in the walk, so each applySemantics
                                    // call accumulates into the same configuration unless a node
                                    // replaces it.
                                    val configHolder = c as ObjectHolder
                                    if (clearsDescendants) {
                                        // A node that clears descendant semantics swaps in a fresh
                                        // configuration, which drops whatever the nodes applied
                                        // earlier in this walk had written.
                                        val config = SemanticsConfiguration()
                                        configHolder.value = config
                                        config.isClearingSemantics = true
                                    }
                                    if (current.shouldMergeDescendantSemantics()) {
                                        (configHolder.value as SemanticsConfiguration).isMergingSemanticsOfDescendants = true
                                    }
                                    // The holder must contain a SemanticsConfiguration by this
                                    // point, either from the caller or from a clearing node above,
                                    // or the cast fails.
                                    current.applySemantics(configHolder.value as SemanticsConfiguration)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                    var delegateNode = current.delegate
                                    // count tracks matching delegates. Example with delegates A
                                    // (mask set), B (not set), C (mask set): A becomes current,
                                    // then C pushes A and C, giving count 2, so the stack yields C
                                    // first and then A.
                                    var count = 0
                                    while (delegateNode != null) {
                                        if ((delegateNode.kindSet and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                // The first matching delegate is taken directly as
                                                // the next node, avoiding a push and pop in the
                                                // usual single-delegate case.
                                                current = delegateNode
                                            } else {
                                                if (stack == null) {
                                                    stack = ArrayVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                // The delegate held in current is pushed before it
                                                // is cleared, so it is not lost when a second match
                                                // forces the stack into use.
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegateNode)
                                            }
                                        }
                                        delegateNode = delegateNode.child
                                    }
                                    // With exactly one match, current already points at that
                                    // delegate, so the loop restarts on it instead of popping.
                                    if (count == 1) continue
                                }
                                // Once this node and its delegates are handled, the next pending
                                // node comes from the stack, and the inner loop ends when none is
                                // returned.
                                current = NodeStacks.pop(stack)
                            }
                        }
                        node = node.parent
                    }
                }
                Unit
            }
            1 -> {
                // Places the lookahead children and records which of them were left unplaced
                val passDelegate = a as LookaheadPassDelegate
                val layoutDelegate = passDelegate.layoutDelegate
                // The count of children reading coordinates is reset before placement so that only
                // this pass's accesses are counted.
                layoutDelegate.childrenAccessingCoordinatesCount = 0
                val children = layoutDelegate.layoutNode.childrenVector()
                val content = children.content
                val size = children.size
                for (i in 0 until size) {
                    val child = (content[i] as PairEntryContinuation).layoutDelegate.lookaheadPassDelegate!!
                    // The old order is saved and placeOrder set to Int.MAX_VALUE as a marker;
                    // children placed during placeChildren get a real order, so any still at
                    // MAX_VALUE afterward were skipped.
                    child.previousPlaceOrder = child.placeOrder
                    child.placeOrder = Int.MAX_VALUE
                    // A child measured inside the layout block is reset to NotUsed so that this
                    // pass can record that state again.
                    if (child.measuredByParent == ProcessingEvent.InLayoutBlock) {
                        child.measuredByParent = ProcessingEvent.NotUsed
                    }
                }
                val layoutNode = passDelegate.layoutDelegate.layoutNode
                val resetChildren = layoutNode.childrenVector()
                val resetContent = resetChildren.content
                val resetSize = resetChildren.size
                for (i in 0 until resetSize) {
                    val child = (resetContent[i] as PairEntryContinuation).layoutDelegate.lookaheadPassDelegate!!
                    // The flag is cleared for every child first, so only children whose alignment
                    // lines are read during this layout end up with it set.
                    child.alignmentLines.usedDuringParentLayout = false
                }
                // The parent's isPlacingForAlignment state is pushed down to each child's
                // lookahead delegate before placement, so the children place under the same mode.
                val markRemoved = passDelegate.innerCoordinator().lookaheadDelegate
                if (markRemoved != null) {
                    val placing = markRemoved.isPlacingForAlignment
                    val list = layoutNode.children()
                    val count = list.size
                    for (i in 0 until count) {
                        val childLookahead = (((list as VectorList<*>).get(i) as PairEntryContinuation)
                            .nodes.outerCoordinator as NodeCoordinator).findLookaheadDelegate()
                        if (childLookahead != null) {
                            childLookahead.isPlacingForAlignment = placing
                        }
                    }
                }
                (c as EmptyListContinuation).measureResult().placeChildren()
                // After placement, the children's isPlacingForAlignment flags are turned back off
                // so the mode does not leak into later passes.
                if (passDelegate.innerCoordinator().lookaheadDelegate != null) {
                    val list = layoutNode.children()
                    val count = list.size
                    for (i in 0 until count) {
                        val childLookahead = (((list as VectorList<*>).get(i) as PairEntryContinuation)
                            .nodes.outerCoordinator as NodeCoordinator).findLookaheadDelegate()
                        if (childLookahead != null) {
                            childLookahead.isPlacingForAlignment = false
                        }
                    }
                }
                val placedChildren = layoutNode.childrenVector()
                val placedContent = placedChildren.content
                val placedSize = placedChildren.size
                for (i in 0 until placedSize) {
                    val parent = (placedContent[i] as PairEntryContinuation).layoutDelegate.lookaheadPassDelegate!!
                    // Example: previousPlaceOrder 2 with placeOrder still MAX_VALUE means the
                    // child was placed last pass but not this one, so its subtree is marked not
                    // placed. If both are MAX_VALUE, nothing changes.
                    if (parent.previousPlaceOrder != parent.placeOrder && parent.placeOrder == Int.MAX_VALUE) {
                        parent.markSubtreeAsNotPlaced(true)
                    }
                }
                val finishedChildren = layoutNode.childrenVector()
                val finishedContent = finishedChildren.content
                val finishedSize = finishedChildren.size
                for (i in 0 until finishedSize) {
                    val child = (finishedContent[i] as PairEntryContinuation).layoutDelegate.lookaheadPassDelegate!!
                    val alignmentLines = child.alignmentLines
                    // This snapshot lets the next layout pass compare against what this pass used.
                    alignmentLines.previousUsedDuringParentLayout = alignmentLines.usedDuringParentLayout
                }
                Unit
            }
            2 -> {
                val v1 = a as ImageRequestNode
                val client = c as RequestBuilder<*>
                // The load only starts if the node still holds the builder captured for this
                // callback, so a builder replaced in the meantime turns this into a no-op.
                if (v1.requestBuilder == client) {
                    // The condition requires that no load job is already stored on the node before
                    // a new one is launched.
                    Checks.checkArgument("", v1.job == null)
                    val scope = v1.coroutineScope()
                    // Adding the immediate main dispatcher to the node's scope context lets the
                    // load block start without a re-dispatch when the caller is already on the
                    // main thread.
                    val immediate = MainDispatcherLoader.dispatcher.immediate
                    // The job is stored on the node so the check above sees it on any later call
                    // until something clears it.
                    v1.job = Builders.launch(
                        ContextScope((scope as ContextScope).coroutineContext.plus(immediate)),
                        null,
                        null,
                        LoadImageBlock(v1, client, null),
                        3
                    )
                }
                Unit
            }
            3 -> {
                // The handler's return value becomes the callback result.
                ComposeHostView.handleKeyEvent(a as ComposeHostView, c as KeyEvent)
            }
            4 -> {
                // As with key events, the handler's result is returned unchanged.
                ComposeHostView.handleMotionEvent(a as ComposeHostView, c as MotionEvent)
            }
            5 -> {
                val s = a as ScrollObservation
                val start = s.horizontalRange
                val top = s.verticalRange
                val endPosition = s.oldX
                val bottomPosition = s.oldY
                // The delta is the current scroll value minus the last recorded one. For example,
                // a current value of 120f with oldX 100f gives dx 20f. A missing range or missing
                // old value gives 0.
                val dx = if (start != null && endPosition != null) {
                    (start.value.invoke() as Number).toFloat() - endPosition
                } else 0.0f
                val dy = if (top != null && bottomPosition != null) {
                    (top.value.invoke() as Number).toFloat() - bottomPosition
                } else 0.0f
                // Accessibility updates are only sent when something actually moved, but the
                // stored old positions are refreshed below in either case.
                if (dx != 0.0f || dy != 0.0f) {
                    val pinnedId = s.semanticsNodeId
                    val layer = c as AccessibilityDelegate
                    // The semantics node id is converted to the view-level virtual id that the
                    // pending-event maps and the node lookups below are keyed by.
                    val map = layer.toVirtualViewId(pinnedId)
                    val startLayerId = layer.currentSemanticsNodes().Pinned(layer.focusedVirtualViewId) as NodeWithBounds?
                    if (startLayerId != null) {
                        // IllegalStateException is swallowed here so that a failure refreshing the
                        // input-focused node's bounds does not skip the accessibility-focused
                        // refresh or the rest of the update.
                        try {
                            val wrapper = layer.focusedNodeInfo
                            if (wrapper != null) {
                                val rect = layer.boundsInScreen(startLayerId)
                                wrapper.info.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    val endLayerId = layer.currentSemanticsNodes().Pinned(layer.accessibilityFocusedVirtualViewId) as NodeWithBounds?
                    if (endLayerId != null) {
                        try {
                            val wrapper = layer.accessibilityFocusedNodeInfo
                            if (wrapper != null) {
                                val rect = layer.boundsInScreen(endLayerId)
                                wrapper.info.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    // The host view is invalidated so the moved focus bounds get redrawn.
                    layer.view.invalidate()
                    val pinnedLayerId = layer.currentSemanticsNodes().Pinned(map) as NodeWithBounds?
                    if (pinnedLayerId != null) {
                        val pinnedInnerNode = pinnedLayerId.semanticsNode
                        if (pinnedInnerNode != null) {
                            val pinnedSingleNodeList = pinnedInnerNode.layoutNode
                            if (pinnedSingleNodeList != null) {
                                if (start != null) {
                                    // The scroll ranges are queued under the virtual id before the
                                    // subtree change is reported, so the change handling can find
                                    // them.
                                    layer.pendingHorizontalScrollEvents.put(map, start)
                                }
                                if (top != null) {
                                    layer.pendingVerticalScrollEvents.put(map, top)
                                }
                                layer.notifySubtreeStateChanged(pinnedSingleNodeList)
                            }
                        }
                    }
                }
                if (start != null) {
                    // The current positions become the baseline, so the next call's deltas measure
                    // only the movement since this one.
                    s.oldX = start.value.invoke() as Float
                }
                if (top != null) {
                    s.oldY = top.value.invoke() as Float
                }
                Unit
            }
            6 -> {
                val v6 = a as ComposeViewBase
                // This callback undoes an attach-state listener registration on the compose view.
                v6.removeOnAttachStateChangeListener(c as DetachListener)
                Unit
            }
            7 -> {
                val s7 = c as DisposeObserver
                (a as Lifecycle).removeObserver(s7)
                Unit
            }
            8 -> {
                (a as RequestManager).clear(c as ImageTarget)
                Unit
            }
            9 -> {
                val parentModifier = a as BoundsProvider?
                if (parentModifier != null) {
                    // A non-null result from the provider wins. Otherwise the coordinator is used,
                    // but only if its tail is attached, and the result is null if it is not.
                    val parentResult = parentModifier() as Bounds?
                    if (parentResult != null) {
                        parentResult
                    } else (c as NodeCoordinator).takeIf { it.tail().attached }?.let {
                        // The fallback passes 0L and the coordinator's measured size, converted
                        // with IntSizes.toSize, to F5_2.a.
                        F5_2.a(0L, IntSizes.toSize(it.measuredSize))
                    }
                } else (c as NodeCoordinator).takeIf { it.tail().attached }?.let {
                    F5_2.a(0L, IntSizes.toSize(it.measuredSize))
                }
            }
            10 -> {
                (a as Context).getSharedPreferences(c as String, Context.MODE_PRIVATE)
            }
            11 -> {
                val context = a as Context
                val name = (c as PreferencesDelegate).name
                // The suffix is appended to the delegate's name, so a name of "settings" resolves
                // to "settings.preferences_pb".
                DataStoreFiles.dataStoreFile(context, name + ".preferences_pb")
            }
            12 -> {
                // Reading the lazy value forces the owner to be resolved. If that owner provides a
                // default ViewModel factory it is used; otherwise the fragment's own default
                // factory is returned.
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as ConfirmSelectPhotoFragment).defaultViewModelProviderFactory
            }
            13 -> {
                // Same factory resolution as above, falling back to ConfirmSelectPhotoFragmentV2.
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as ConfirmSelectPhotoFragmentV2).defaultViewModelProviderFactory
            }
            14 -> {
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as PictureQuantityFragment).defaultViewModelProviderFactory
            }
            15 -> {
                // Type annotations are loaded through the deserialization components' annotation
                // loader, with the context's name resolver used to resolve names in the proto
                // type.
                val visitor = a as TypeDeserializer
                val context = visitor.context
                (context.components as DeserializationComponents).annotationLoader
                    .loadAnnotations(c as ProtoType, context.nameResolver as NameResolver)
            }
            16 -> {
                // Same factory resolution, falling back to OrderFragment's own factory when the
                // owner provides none.
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as OrderFragment).defaultViewModelProviderFactory
            }
            17 -> {
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as RestartDialogFragment).defaultViewModelProviderFactory
            }
            18 -> {
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as BeldeVioFragment).defaultViewModelProviderFactory
            }
            19 -> {
                // Member annotations are loaded for the class's proto container and this proto
                // entry, and the result is copied into a List.
                val visitor = a as DeserializedClass
                val registry = (visitor.context.components as DeserializationComponents).annotationLoader
                CollectionUtils.toList(registry.loadMemberAnnotations(visitor.protoContainer, c as ProtoEntry))
            }
            20 -> {
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as SelectPhotoFragment).defaultViewModelProviderFactory
            }
            21 -> {
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as SelectPhotoTabFragment).defaultViewModelProviderFactory
            }
            22 -> {
                // Same owner-first factory resolution, falling back to SplashFragment.
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as SplashFragment).defaultViewModelProviderFactory
            }
            23 -> {
                // The wrapped type's computation is run here, forcing the lazy type, and its
                // result is then refined by the refiner held in first.
                val factory = ((c as LazyWrappedType).computation as Function0<*>).invoke() as TypeMarker
                val provider = a as TypeRefiner
                provider.refineType(factory)
            }
            24 -> {
                // A null supertype list is treated as empty, so the result is then an empty list
                // rather than a failure.
                val value = ((a as CapturedTypeConstructor).supertypesLazy as LazyValue<*>).value as List<*>?
                val iterable = (value ?: EmptyListHolder.instance) as Iterable<*>
                // The list is presized from the iterable's size when that is known, falling back
                // to 10 otherwise.
                val list = ArrayList<Any?>(Iterables.sizeOrDefault(iterable, 10))
                for (type in iterable) {
                    // Each supertype is refined with the refiner from second, so the output keeps
                    // the input order and length.
                    list.add((type as KotlinType).refine(c as TypeRefiner))
                }
                list
            }
            25 -> {
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as TrimmingFragment).defaultViewModelProviderFactory
            }
            26 -> {
                // Same factory resolution, with SinglePhotoPageFragment as the fallback provider.
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as SinglePhotoPageFragment).defaultViewModelProviderFactory
            }
            27 -> {
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as ViewPhotoFragment).defaultViewModelProviderFactory
            }
            28 -> {
                // Same factory resolution, with CommonWebViewFragment as the fallback provider.
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as CommonWebViewFragment).defaultViewModelProviderFactory
            }
            else -> {
                // Every kind not matched above lands here and resolves the factory with
                // WebViewDialogFragment as the fallback.
                val owner = (c as LazyValue<*>).value
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (a as WebViewDialogFragment).defaultViewModelProviderFactory
            }
        }
    }
}
