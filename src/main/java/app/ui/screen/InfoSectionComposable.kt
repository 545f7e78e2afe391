/*
 * Renders an info card: a surface containing a column with a heading, an embedded Android view, a
 * line of text formatted from two numbers, a divider and a button. One class serves both layers.
 * Any variant other than 0 emits the surface and passes it a remembered copy of itself with
 * variant 0. That copy emits the column contents. Each layer first lets the composer skip work
 * when the changed flags allow it. The column nodes are opened and closed in strict nesting, so
 * each startReusableNode must be matched, innermost first, by composer.end(true).
 */
package app.ui.screen

import androidx.compose.foundation.layout.HorizontalAlignElement
import com.google.android.gms.internal.mlkit_vision_face_bundled.o0_2
import font.TextWeight
import graphics.GraphicsColors
import graphics.Shapes
import helpers.ComposeSupport
import labels.ButtonLabel
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnPolicies
import layout.LayoutElements
import material.ButtonStyles
import material.MaterialComponents
import material.TextComponents
import node.NodeUpdaters
import resources.StringResources
import runtime.ComposerMarkers
import runtime.NodeUpdating
import runtime.UiComposer
import style.TextAlignment
import theme.AppColors
import theme.AppShapes
import theme.ThemeLocals
import ui.Alignments
import ui.BaseModifier
import units.TextUnits
import views.ViewLambdas

/**
 * Acts as a composable lambda taking the composer and a changed-flags value. The constructed
 * fields are handed whole to the variant-0 copy made in the other branch, so both layers share one
 * click handler, title, number pair and button text.
 */
class InfoSectionComposable(
    @JvmField val onClick: (() -> Unit)?,
    @JvmField val title: String?,
    @JvmField val firstNumber: Int,
    @JvmField val secondNumber: Int,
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
                // Only the lowest two bits of changed are tested. For example, changed = 6 gives 6
                // and 3 = 2, so a composer whose isSkipping() is true skips to the group end and
                // emits nothing. With changed = 0 or 1 the body is always emitted again.
                if (((changed as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = BaseModifier.instance
                    val top = Arrangements.top
                    val start = Alignments.start
                    // Outer column node
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
                    // Read before the node starts. It is written into the node only when inserting
                    // or when it differs from the remembered value, so an unchanged recomposition
                    // skips that write.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = o0_2.b(composer, modifier)
                    val nodeFactory = NodeUpdaters.nodeFactory
                    // Opens the outer column node. It stays open until the final
                    // composer.end(true) of this branch, and everything emitted in between becomes
                    // its child.
                    composer.startReusableNode()
                    // On first composition a new node is built from nodeFactory. Later the
                    // existing node is reused, so the updates below only apply values that
                    // changed.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeUpdaters.setMeasurePolicy
                    // Measure policy, local map, key hash and modifier are pushed in this order
                    // for every node in this method. The inner column repeats the sequence with
                    // its own values.
                    NodeUpdating.update(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = NodeUpdaters.setLocalMap
                    NodeUpdating.update(composer, localMap, setLocalMap)
                    val setKeyHash = NodeUpdaters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeUpdaters.setModifier
                    NodeUpdating.update(composer, materialized, setModifier)

                    // Inner column node holding title, view and count text
                    val innerModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, 12f, 0.0f, 24f, 5), 1.0f
                    )
                    // The title, the embedded view and the count text attach to this inner node
                    // until composer.end(true) closes it. After that, the divider and button
                    // attach to the outer column.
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
                    // Colors are read from the ThemeLocals.colors composition local, so a theme
                    // change reaches this text on recomposition. The cast assumes the provided
                    // value is an AppColors.
                    val titleColor = (composer.consume(colorsLocal) as AppColors).textColor()
                    val titleWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    // The 16f value feeds both the title and the count-text modifiers, so changing
                    // it moves both.
                    val gap = 16f
                    val titleModifier = androidx.compose.foundation.layout.a_2.g(titleWidth, gap)
                    val titleAlign = TextAlignment(3)
                    TextComponents.text(title, titleModifier, titleColor, titleSize, titleWeight, 0L, null, titleAlign,
                        titleLineHeight, 0, false, 0, 0, null, null, composer, 199728, 6, 129488)

                    // Embedded Android view, centered horizontally
                    val viewArea = androidx.compose.foundation.layout.c_2.i(modifier, 96f)
                    val centerHorizontally = Alignments.centerHorizontally
                    val viewModifier = viewArea.then(HorizontalAlignElement(centerHorizontally))
                    // The view factory lambda is created once and stored in the slot table under
                    // this group key. Later recompositions read the same instance back instead of
                    // allocating a new one.
                    composer.startReplaceGroup(-588198391)
                    var cachedFactory = composer.rememberedValue()
                    val empty = ComposerMarkers.empty
                    // ComposerMarkers.empty marks a slot that has never been written. The identity
                    // check (===) detects the first composition, and only then is the lambda
                    // stored.
                    if (cachedFactory === empty) {
                        cachedFactory = ViewLambdas(22)
                        composer.updateRememberedValue(cachedFactory)
                    }
                    val factory = cachedFactory as Function1<*, *>
                    // Closes the replace group opened above, not a node. Each replace group must
                    // be closed before the next one opens.
                    composer.end(false)
                    // Same caching for the update lambda, under its own group key so the two
                    // cached lambdas keep separate slots.
                    composer.startReplaceGroup(-588186942)
                    var cachedUpdate = composer.rememberedValue()
                    if (cachedUpdate === empty) {
                        cachedUpdate = ViewLambdas(23)
                        composer.updateRememberedValue(cachedUpdate)
                    }
                    val update = cachedUpdate as Function1<*, *>
                    composer.end(false)
                    androidx.compose.ui.viewinterop.a_2.b(factory, viewModifier, update, null, composer, 3078, 20)

                    // Formats a string resource with the arguments in order firstNumber,
                    // secondNumber. With 3 and 10, 3 fills the first format argument and 10 the
                    // second.
                    val countText = StringResources.formatted(2131951778, arrayOf<Any>(firstNumber, secondNumber), composer)
                    val countSize = TextUnits.spOf(11)
                    val countLineHeight = TextUnits.spOfDecimal(16.5)
                    val countColor = (composer.consume(colorsLocal) as AppColors).textColor()
                    TextComponents.text(
                        countText,
                        androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                                .then(HorizontalAlignElement(centerHorizontally)),
                            gap
                        ),
                        countColor, countSize, null, 0L, null, TextAlignment(3), countLineHeight, 0,
                        false, 0, 0, null, null, composer, 3072, 6, 129520
                    )
                    // Closes the inner column. Moving this call would reparent the divider and
                    // button into the inner node.
                    composer.end(true)

                    // Divider line above the button
                    LayoutElements.spacer(
                        composer,
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.c(
                                androidx.compose.foundation.layout.c_2.e(modifier, 1f), 1.0f
                            ),
                            (composer.consume(colorsLocal) as AppColors).dividerColor(),
                            Shapes.rectangle
                        )
                    )
                    val buttonModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 50f
                    )
                    // A fresh AppShapes is built on every run, and only its button shape is used.
                    val shapes = AppShapes()
                    val buttonColors = ButtonStyles.buttonColors(GraphicsColors.transparent, 0L, composer, 6, 14)
                    // The ButtonLabel carries buttonText and the selector 3. It is remembered
                    // under a fixed key, so the label lambda keeps its slot across recompositions.
                    val label = ComposableLambdas.remember(1404074370, ButtonLabel(buttonText, 3), composer)
                    MaterialComponents.button(onClick, buttonModifier, shapes.button, buttonColors, label, composer,
                        805306416, 348)
                    // Closes the outer column node opened at the start of this branch. Without it
                    // the node nesting would stay open for whatever the caller emits next.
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
                    val cardColor = (composer.consume(ThemeLocals.colors) as AppColors).cardColor()
                    // Wraps a new variant-0 instance built from this instance's fields. The
                    // surface composes it as content, so the card body is drawn by the other
                    // branch of this same method.
                    val content = ComposableLambdas.remember(
                        1982614485,
                        InfoSectionComposable(onClick, title, firstNumber, secondNumber, buttonText, 0),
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
