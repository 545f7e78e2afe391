/*
 * Renders a result card: a surface containing a column with a heading, a framed image area with a
 * corner badge, a message, a divider and a button. As with the info card, a non-zero variant emits
 * the surface and passes it a remembered variant-0 copy of itself, which emits the body. The body
 * nests four nodes: outer column, inner column, image-area box and bordered frame box. It closes
 * them innermost first with composer.end(true). The picture itself comes from a
 * ResultImageContent, built from the position, scale, option flag and the chosen uri. It is placed
 * in a constraint-aware box inside the frame.
 */
package app.ui.screen

import android.net.Uri
import androidx.compose.foundation.layout.HorizontalAlignElement
import com.google.android.gms.internal.mlkit_vision_face_bundled.c7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o0_2
import font.TextWeight
import graphics.GraphicsColors
import graphics.Shapes
import helpers.ComposeSupport
import labels.ButtonLabel
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.LayoutElements
import material.ButtonStyles
import material.MaterialComponents
import material.TextComponents
import node.NodeUpdaters
import resources.PainterResources
import runtime.NodeUpdating
import runtime.UiComposer
import style.TextAlignment
import theme.AppColors
import theme.AppShapes
import theme.ThemeLocals
import ui.Alignments
import ui.BaseModifier
import units.TextUnits

/**
 * Acts as a composable lambda over composer and changed flags. imageX and imageY may be null and
 * are forwarded as they are. All eleven fields are copied into the variant-0 instance created in
 * the other branch.
 */
class ResultCardComposable(
    @JvmField val onClick: (() -> Unit)?,
    @JvmField val title: String?,
    @JvmField val message: String?,
    @JvmField val imageUri: Uri?,
    @JvmField val fallbackUri: Uri?,
    @JvmField val imageX: Float?,
    @JvmField val imageY: Float?,
    @JvmField val imageScale: Float,
    @JvmField val imageOption: Boolean,
    @JvmField val buttonText: String?,
    @JvmField val variant: Int
) : (Any?, Any?) -> Any? {

    /**
     * Returns Unit in both branches. composerArg must be a UiComposer and changed a Number, or the
     * casts throw ClassCastException.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as UiComposer
                // The body is skipped only when the lowest two bits of changed equal 2 and the
                // composer is skipping. For example, changed = 2 skips, while changed = 3 re-emits
                // everything.
                if (((changed as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = BaseModifier.instance
                    val top = Arrangements.top
                    val start = Alignments.start
                    // Outer column node
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = o0_2.b(composer, modifier)
                    val nodeFactory = NodeUpdaters.nodeFactory
                    // Opens the outer column node, which stays open until the last
                    // composer.end(true) of this branch. The divider and button end up as its
                    // direct children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeUpdaters.setMeasurePolicy
                    NodeUpdating.update(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = NodeUpdaters.setLocalMap
                    NodeUpdating.update(composer, localMap, setLocalMap)
                    val setKeyHash = NodeUpdaters.setKeyHash
                    // The key hash is written into the node only on insertion or when it differs
                    // from the remembered value. This is the same rule used for every node below.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeUpdaters.setModifier
                    NodeUpdating.update(composer, materialized, setModifier)

                    // Inner column node holding title, image and message
                    val innerModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, 12f, 0.0f, 24f, 5), 1.0f
                    )
                    // The inner column holds the title, the image area and the message. It is
                    // closed just before the divider is emitted.
                    val innerPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocalMap = composer.currentLocalMap()
                    val innerMaterialized = o0_2.b(composer, innerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdating.update(composer, innerPolicy, setMeasurePolicy)
                    NodeUpdating.update(composer, innerLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        ComposeSupport.applyKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    NodeUpdating.update(composer, innerMaterialized, setModifier)

                    val titleSize = TextUnits.spOf(14)
                    val titleLineHeight = TextUnits.spOf(21)
                    val titleWeight = TextWeight.emphasized
                    val colorsLocal = ThemeLocals.colors
                    val titleColor = (composer.consume(colorsLocal) as AppColors).textColor()
                    val titleWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val gap = 16f
                    // wideGap sits in a different argument position for the title modifier than
                    // for the message modifier. The two texts therefore get the larger spacing in
                    // different places.
                    val wideGap = 32f
                    val titleModifier = androidx.compose.foundation.layout.a_2.j(titleWidth, gap, gap, gap, wideGap)
                    val titleAlign = TextAlignment(3)
                    TextComponents.text(title, titleModifier, titleColor, titleSize, titleWeight, 0L, null, titleAlign,
                        titleLineHeight, 0, false, 0, 0, null, null, composer, 199680, 6, 129488)

                    // Image area, centered horizontally
                    val imageSize = 132f
                    // imageSize 132f is shared by the image area and the frame, so both nodes
                    // receive the same size argument.
                    val imageArea = androidx.compose.foundation.layout.c_2.i(modifier, imageSize)
                    val centerHorizontally = Alignments.centerHorizontally
                    val imageAreaModifier = imageArea.then(HorizontalAlignElement(centerHorizontally))
                    val topStart = Alignments.topStart
                    // The image-area box node stays open until after the badge. The frame is
                    // nested inside it, and the badge is emitted after the frame closes, which
                    // makes badge and frame siblings in this box.
                    val areaPolicy = BoxPolicies.boxMeasurePolicy(topStart, false)
                    val areaKeyHash = composer.compoundKeyHash.hashCode()
                    val areaLocalMap = composer.currentLocalMap()
                    val areaMaterialized = o0_2.b(composer, imageAreaModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdating.update(composer, areaPolicy, setMeasurePolicy)
                    NodeUpdating.update(composer, areaLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != areaKeyHash) {
                        ComposeSupport.applyKeyHash(areaKeyHash, composer, areaKeyHash, setKeyHash)
                    }
                    NodeUpdating.update(composer, areaMaterialized, setModifier)
                    // Read while the area box is open and used later to align the badge to
                    // Alignments.topEnd within this box.
                    val boxScope = androidx.compose.foundation.layout.b_2.a

                    // Bordered frame around the image
                    val frameSize = androidx.compose.foundation.layout.c_2.i(modifier, imageSize)
                    // borderWidth 1f is used for the frame border and again for the divider below,
                    // so changing it affects both.
                    val borderWidth = 1f
                    val borderColor = (composer.consume(colorsLocal) as AppColors).dividerColor()
                    val rectangle = Shapes.rectangle
                    val frameModifier = androidx.compose.foundation.a_2.a(
                        c7_2.a(frameSize, borderWidth, borderColor, rectangle),
                        (composer.consume(colorsLocal) as AppColors).boxColor(),
                        rectangle
                    )
                    // The frame box node holds only the constraint-aware image box. It is closed
                    // before the badge is emitted.
                    val framePolicy = BoxPolicies.boxMeasurePolicy(topStart, false)
                    val frameKeyHash = composer.compoundKeyHash.hashCode()
                    val frameLocalMap = composer.currentLocalMap()
                    val frameMaterialized = o0_2.b(composer, frameModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdating.update(composer, framePolicy, setMeasurePolicy)
                    NodeUpdating.update(composer, frameLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != frameKeyHash) {
                        ComposeSupport.applyKeyHash(frameKeyHash, composer, frameKeyHash, setKeyHash)
                    }
                    NodeUpdating.update(composer, frameMaterialized, setModifier)

                    // Fall back to the second uri when the first one is empty
                    val empty = Uri.EMPTY
                    // The comparison uses equals against Uri.EMPTY. When imageUri equals it,
                    // fallbackUri is shown. Any other value, including null, passes through
                    // unchanged, so a null imageUri yields a null shownUri, not the fallback.
                    val primaryUri = imageUri
                    val shownUri = if (primaryUri == empty) fallbackUri else primaryUri
                    // The content lambda is remembered under a fixed key and receives imageX,
                    // imageY, imageScale, imageOption and shownUri. Which uri is passed is decided
                    // above on each run.
                    LayoutElements.boxWithConstraints(
                        androidx.compose.foundation.layout.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 1.0f
                        ),
                        Alignments.center,
                        ComposableLambdas.remember(
                            244955352,
                            ResultImageContent(imageX, imageY, imageScale, imageOption, shownUri),
                            composer
                        ),
                        composer, 3126, 4
                    )
                    // Closes the frame box. This must precede the badge so the badge is attached
                    // to the image-area box and aligned through boxScope, with -9f as one of its
                    // offset arguments.
                    composer.end(true)

                    // Corner badge icon
                    g7_2.a(
                        PainterResources.painter(2131165388, composer, 6), null,
                        androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.layout.a_2.e(boxScope.a(Alignments.topEnd), 9f, -9f), 18f
                        ),
                        null, null, 0.0f, null, composer, 48, 120
                    )
                    // Closes the image-area box, so the message that follows attaches to the inner
                    // column below the image.
                    composer.end(true)

                    val messageSize = TextUnits.spOf(11)
                    val messageLineHeight = TextUnits.spOfDecimal(16.5)
                    // The message color is read again from the same composition local, so it
                    // follows theme changes like the title.
                    val messageColor = (composer.consume(colorsLocal) as AppColors).textColor()
                    val messageModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), gap, wideGap, gap, gap
                    )
                    val messageAlign = TextAlignment(3)
                    // message may be null and is passed straight to the text call, like the title.
                    TextComponents.text(message, messageModifier, messageColor, messageSize, null, 0L, null, messageAlign,
                        messageLineHeight, 0, false, 0, 0, null, null, composer, 3072, 6, 129520)
                    // Closes the inner column. The divider and button after it become children of
                    // the outer column.
                    composer.end(true)

                    // Divider line above the button
                    LayoutElements.spacer(
                        composer,
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.c(
                                androidx.compose.foundation.layout.c_2.e(modifier, borderWidth), 1.0f
                            ),
                            (composer.consume(colorsLocal) as AppColors).dividerColor(),
                            rectangle
                        )
                    )
                    val buttonModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 50f
                    )
                    // A fresh AppShapes is built on every run, and only its button shape is used
                    // here.
                    val shapes = AppShapes()
                    val buttonColors = ButtonStyles.buttonColors(GraphicsColors.transparent, 0L, composer, 6, 14)
                    // The ButtonLabel carries buttonText and the selector 2, unlike the 3 used by
                    // the info card. It is remembered under its own fixed key.
                    val label = ComposableLambdas.remember(1806168253, ButtonLabel(buttonText, 2), composer)
                    MaterialComponents.button(onClick, buttonModifier, shapes.button, buttonColors, label, composer,
                        805306416, 348)
                    // Closes the outer column node opened at the start of this branch. This leaves
                    // the four opened nodes all closed, innermost first.
                    composer.end(true)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as UiComposer
                // The same low-two-bits skip rule as variant 0, with the operands swapped.
                if ((3 and (changed as Number).toInt()) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val cardModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.c(BaseModifier.instance, 1.0f), 20f, 2
                    )
                    val shapes = AppShapes()
                    // The card color is read from the ThemeLocals.colors composition local. The
                    // cast assumes the provided value is an AppColors.
                    val cardColor = (composer.consume(ThemeLocals.colors) as AppColors).cardColor()
                    // Wraps a new variant-0 instance carrying every field of this one. The surface
                    // composes it as content, so the body comes from the other branch of this
                    // method.
                    val content = ComposableLambdas.remember(
                        -815481590,
                        ResultCardComposable(onClick, title, message, imageUri, fallbackUri, imageX, imageY, imageScale,
                            imageOption, buttonText, 0),
                        composer
                    )
                    // The surface emits its own nodes, so this branch opens and closes none
                    // itself.
                    MaterialComponents.surface(cardModifier, shapes.card, cardColor, 0L, 0.0f, content, composer,
                        1572864, 56)
                }
                return Unit
            }
        }
    }
}
