/*
 * Composes one date header row for the picture grid: a clickable row that shows an icon from
 * iconRes followed by the title text. It remembers an interaction source and a HeaderClickAction
 * built from onClick, items and isSelected, and both reach the row only through its modifier
 * chain. The row is a layout node opened with startReusableNode and closed by endGroup(true) at
 * the end, so the icon and text emitted in between become its children.
 */
package app.gallery

import com.google.android.gms.internal.mlkit_vision_face_bundled.g7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o0_2

import components.PainterLoader

import composehelpers.ComposeHelpers

import fonts.FontWeights

import functions.Lambda3

import interaction.InteractionSourceImpl

import layout.Arrangements
import layout.RowModifiers
import layout.RowPolicies

import material.TextComposables

import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.Composables

import ui.Alignments
import ui.EmptyModifier

import uinode.ComposeUiNodes

import valueutil.TextUnits

/**
 * 날짜 헤더 컴포넌트
 */
class AlbumHeader(
    val onClick: Function2<*, *, *>,
    val items: List<*>,
    val isSelected: Boolean,
    val iconRes: Int,
    val title: String
) : Lambda3 {
    override fun invoke(component: Any?, composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as ComposerImpl
        val changedFlags = (changed as Number).toInt()
        // Skips the whole body, leaving the previous row in place, when the flags have bit 0x10
        // set and bit 0x01 clear and the composer reports that it is skipping.
        if (changedFlags and 0x11 == 0x10 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            return Unit
        }
        val modifier = EmptyModifier.instance
        composerImpl.startReplaceGroup(1730672249)
        val remembered = composerImpl.rememberedValue()
        val value = ComposerCompanion.empty
        // The composer returns ComposerCompanion.empty while nothing is stored yet; only then is a
        // new interaction source created, otherwise the stored instance is reused across
        // recompositions.
        val interactionSource = (if (remembered === value) {
            ComposeHelpers.newInteractionSource(composerImpl)
        } else {
            remembered
        }) as InteractionSourceImpl
        composerImpl.endGroup(false)
        composerImpl.startReplaceGroup(1730679091)
        // Uses the non-short-circuit or, so all three comparisons run on every pass; a change in
        // onClick, items or isSelected, or an empty slot, rebuilds the click action.
        val invalid = composerImpl.changed(this.onClick) or
                composerImpl.changedInstance(this.items) or
                composerImpl.changedBoolean(this.isSelected)
        var clickAction = composerImpl.rememberedValue()
        if (invalid || clickAction === value) {
            clickAction = HeaderClickAction(this.onClick, this.items, this.isSelected)
            composerImpl.updateRememberedValue(clickAction)
        }
        val onHeaderClick = clickAction as Function0<*>
        composerImpl.endGroup(false)
        val rowModifier = androidx.compose.foundation.layout.c_2.e(
            androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.a_2.c(modifier, interactionSource, null, false, onHeaderClick, 28),
                1.0f
            ),
            56f
        )
        val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composerImpl, 0)
        val compositeKeyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = o0_2.b(composerImpl, rowModifier)
        val factory = ComposeUiNodes.nodeFactory
        // The node is created while inserting on first composition and reused afterwards; the
        // setters below apply to this node and run before its children are emitted.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Composables.setNodeValue(composerImpl, measurePolicy, ComposeUiNodes.setMeasurePolicy)
        Composables.setNodeValue(composerImpl, localMap, ComposeUiNodes.setLocalMap)
        val setKeyHash = ComposeUiNodes.setCompositeKeyHash
        // The key hash is written on insertion, and later only when the stored value no longer
        // equals compositeKeyHash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            ComposeHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        Composables.setNodeValue(composerImpl, materialized, ComposeUiNodes.setModifier)
        val painter = PainterLoader.load(iconRes, composerImpl, 0)
        // 8f and 24f are passed as the first two spacing arguments for both the icon and the text
        // modifiers, and 24f is also passed alone around the icon modifier.
        val smallSpacing = 8f
        val largeSpacing = 24f
        g7_2.a(
            painter,
            null,
            androidx.compose.foundation.layout.c_2.i(
                androidx.compose.foundation.layout.a_2.k(modifier, smallSpacing, largeSpacing, 0.0f, 0.0f, 12),
                largeSpacing
            ),
            null,
            null,
            0.0f,
            null,
            composerImpl,
            432,
            120
        )
        // The title uses 15sp text on a 24sp line height with the emphasis weight.
        val fontSize = TextUnits.sp(15)
        val lineHeight = TextUnits.sp(24)
        val weight = FontWeights.emphasis
        val textModifier = RowModifiers.rowItem(
            androidx.compose.foundation.layout.a_2.k(modifier, smallSpacing, largeSpacing, 0.0f, 0.0f, 12)
        )
        TextComposables.text(
            title, textModifier, 0L, fontSize, weight, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
            composerImpl, 199680, 6, 130004
        )
        // Closes the row node opened by startReusableNode, after its icon and text children.
        composerImpl.endGroup(true)
        return Unit
    }
}
