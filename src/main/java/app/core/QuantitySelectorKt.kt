/*
 * Composes a quantity stepper: an outer row holding a round delete box, a spacer, and a bordered
 * row with a decrement box, a clickable quantity label and an increment box. Every layout node
 * follows the same pattern: compute a measure policy, composite key hash, local map and modifier,
 * call startNode, create or reuse the node, write the values through ComposerKt.set, then close it
 * with composer.end(true). Click handlers are remembered lambdas that are rebuilt only when the
 * change flags show that the value they capture changed. The quantity in callback drives
 * enablement and colors at two thresholds, 1 and 999, and recomposition re-enters through the
 * restart scope set up at the end.
 */
package app.core

import com.google.android.gms.internal.mlkit_vision_face_bundled.c7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o0_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.r5_2
import composeutil.NodeUpdates
import graphics.BlendColorFilter
import graphics.ShapeDefaults
import layout.Arrangements
import layout.BoxPolicies
import layout.LayoutModifiers
import layout.RowPolicies
import layout.Spacers
import material.TextComponents
import node.NodeOps
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerKt
import semantics.Role
import shapes.Shapes
import textstyle.TextAlign
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import units.TextUnits

/**
 * Emits a row with a round delete button followed by a bordered stepper that shows [callback]
 * between two icon buttons.
 *
 * @param startGroup The change flags passed in by the caller.
 */
fun quantitySelector(
    callback: Int,
    onQuantityChange: (Int) -> Unit,
    onDelete: () -> Unit,
    visibility: Modifier,
    propertyName: Int,
    condition2: () -> Unit,
    composer: Composer,
    startGroup: Int,
) {
    // Reassigned inside the composing branch, so the restart lambda at the end captures the value
    // held after composition.
    var propertyName = propertyName
    // Opens the restart group that endRestartGroup closes at the end; every path through the
    // method has to reach that call so the group stays balanced.
    composer.startRestartGroup(-476688826)
    // Each parameter owns three bits of startGroup after bit 0. When the caller left a parameter's
    // bits empty, the composer is asked and the bits get 4/2 for callback, 32/16 for
    // onQuantityChange, 256/128 for onDelete, 2048/1024 for visibility and 131072/65536 for
    // condition2; the larger value of each pair means changed.
    val id = if (startGroup and 6 == 0) {
        startGroup or if (composer.changed(callback)) {
            4
        } else {
            2
        }
    } else {
        startGroup
    }
    val id2 = if (startGroup and 48 == 0) id or
        (if (composer.changedInstance(onQuantityChange)) 32 else 16)
    else id
    val id3 = if (startGroup and 384 == 0) id2 or
        (if (composer.changedInstance(onDelete)) 256 else 128)
    else id2
    val modifier = if (startGroup and 3072 == 0) id3 or
        (if (composer.changed(visibility)) 2048 else 1024)
    else id3
    // The propertyName bits are always set to 24576 whatever value the caller passed, so
    // propertyName never counts as changed and the composer is not asked about it.
    val modifier2 = modifier or 24576
    val id4 = if (startGroup and 196608 == 0) modifier2 or
        (if (composer.changedInstance(condition2)) 131072 else 65536)
    else modifier2
    // 74898 is the sum of the unchanged values 2, 16, 128, 1024, 8192 and 65536, and the mask
    // 74899 also takes in bit 0. The body is skipped only when every parameter is unchanged, bit 0
    // is clear and the composer allows skipping. For example, if callback changed its bits hold 4
    // instead of 2, so the comparison fails and the body runs.
    if (id4 and 74899 != 74898 || !composer.getSkipping()) {
        val empty = ComposerDefaults.empty
        val modifier3 =
            androidx.compose.foundation.layout.c_2.c(visibility, 1f)
        val alignment2 = Alignments.centerVertically
        val verticalArrangement = Arrangements.start
        // The outer row and the bordered stepper row both use this policy, so both lay out their
        // children from the start and center them vertically.
        val measurePolicy = RowPolicies.rowMeasurePolicy(
            verticalArrangement,
            alignment2,
            composer,
            0x30
        )
        // Taken before startNode so the hash can be stored on the node that is about to be created
        // or reused.
        val hashCode = java.lang.Long.hashCode(composer.compositionId)
        val localMap = composer.currentLocalMap()
        val composed = o0_2.b(
            composer,
            modifier3
        )
        val factory = NodeOps.factory
        // createNode runs on the first composition and useNode on later ones; five nodes are
        // opened this way and closed by the five end(true) calls, in reverse order of opening.
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposerKt.set(
            composer,
            measurePolicy,
            NodeOps.setMeasurePolicy
        )
        ComposerKt.set(
            composer,
            localMap,
            NodeOps.setLocals
        )
        val setHash = NodeOps.setCompositeKeyHash
        // The hash is written when a node is inserted, or when the remembered value no longer
        // equals it, which spares a write on recompositions where nothing changed.
        if (composer.inserting || composer.rememberedValue() != Integer.valueOf(
                hashCode
            )
        ) {
            NodeUpdates.applyCompositeKeyHash(hashCode, composer, hashCode, setHash)
        }
        ComposerKt.set(
            composer,
            composed,
            NodeOps.setModifier
        )

        // Round delete button
        val padding = EmptyModifier.INSTANCE
        val modifier4 = androidx.compose.foundation.layout.c_2.i(padding, 32.0f)
        val shape = Shapes.circle
        val modifier5 = androidx.compose.foundation.a_2.a(
            r5_2.a(
                modifier4,
                shape
            ),
            com.google.android.gms.internal.measurement.f2_2.a(composer)
                .d(),
            shape
        )
        val modifier6 = c7_2.a(
            modifier5,
            1.0f,
            com.google.android.gms.internal.measurement.f2_2.a(composer)
                .e(),
            shape
        )
        val position = Role(0)
        // The replaceable group keeps the remembered lambda in its own slot; the matching
        // end(false) must follow before the next node starts.
        composer.startReplaceableGroup(-549990032)
        // The bits are 256 only when onDelete was reported as changed, so the stored lambda is
        // replaced just then or when the slot is still empty.
        val keyInvalidated = id4 and 896 == 256
        var nextSlot = composer.rememberedValue()
        if (keyInvalidated || nextSlot === empty) {
            nextSlot = { onDelete() }
            composer.updateRememberedValue(nextSlot)
        }
        val deleteClick = nextSlot as () -> Unit
        composer.end(false)
        // The remembered delete lambda, with Role(0), goes into the modifier that becomes the
        // delete box's modifier.
        val deleteButton = androidx.compose.foundation.a_2.d(
            modifier6,
            false,
            position,
            deleteClick,
            11
        )
        val center = Alignments.center
        val boxMeasurePolicy = BoxPolicies.boxMeasurePolicy(
            center,
            false
        )
        val hashCode2 = java.lang.Long.hashCode(composer.compositionId)
        val localMap2 = composer.currentLocalMap()
        val composed2 = o0_2.b(
            composer,
            deleteButton
        )
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposerKt.set(
            composer,
            boxMeasurePolicy,
            NodeOps.setMeasurePolicy
        )
        ComposerKt.set(
            composer,
            localMap2,
            NodeOps.setLocals
        )
        if (composer.inserting || composer.rememberedValue() != Integer.valueOf(
                hashCode2
            )
        ) {
            NodeUpdates.applyCompositeKeyHash(hashCode2, composer, hashCode2, setHash)
        }
        ComposerKt.set(
            composer,
            composed2,
            NodeOps.setModifier
        )
        val painterResource = PainterResources.painterResource(2131165428, composer, 6)
        val modifier7 = androidx.compose.foundation.layout.c_2.i(padding, 16.0f)
        val color7: Long =
            com.google.android.gms.internal.measurement.f2_2.a(composer)
                .u()
        g7_2.a(
            painterResource,
            null,
            modifier7,
            null,
            null,
            0.0f,
            BlendColorFilter(5, color7),
            composer,
            432,
            56
        )
        // Closes the delete box opened a few lines above, so the spacer that follows is placed in
        // the outer row, not inside the box.
        composer.end(true)
        Spacers.spacer(
            composer,
            androidx.compose.foundation.layout.c_2.k(padding, 12f)
        )

        // Bordered stepper row
        val modifier8 = LayoutModifiers.wrapContent(padding)
        val modifier9 = c7_2.a(
            r5_2.a(modifier8, Shapes.rounded(4.0f)),
            1.0f,
            com.google.android.gms.internal.measurement.f2_2.a(composer)
                .e(),
            Shapes.rounded(4.0f)
        )
        val measurePolicy2 = RowPolicies.rowMeasurePolicy(
            verticalArrangement,
            alignment2,
            composer,
            0x30
        )
        val hashCode3 = java.lang.Long.hashCode(composer.compositionId)
        val localMap3 = composer.currentLocalMap()
        val composed3 = o0_2.b(
            composer,
            modifier9
        )
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposerKt.set(
            composer,
            measurePolicy2,
            NodeOps.setMeasurePolicy
        )
        ComposerKt.set(
            composer,
            localMap3,
            NodeOps.setLocals
        )
        if (composer.inserting || composer.rememberedValue() != Integer.valueOf(
                hashCode3
            )
        ) {
            NodeUpdates.applyCompositeKeyHash(hashCode3, composer, hashCode3, setHash)
        }
        ComposerKt.set(
            composer,
            composed3,
            NodeOps.setModifier
        )

        // Decrement button, enabled only above 1
        val modifier10 = androidx.compose.foundation.layout.c_2.i(padding, 32.0f)
        val color8: Long =
            com.google.android.gms.internal.measurement.f2_2.a(composer)
                .d()
        val shape2 = ShapeDefaults.rectangle
        val modifier11 =
            androidx.compose.foundation.a_2.a(
                modifier10,
                color8,
                shape2
            )
        // The same threshold picks the decrement icon's color below. For example, callback 1 makes
        // this false and uses the second color, while callback 2 makes it true.
        val greaterThanOne = callback > 1
        val position5 = Role(0)
        composer.startReplaceableGroup(1069009623)
        // The decrement lambda captures both onQuantityChange and callback, so it is rebuilt when
        // either is reported as changed; otherwise a stale quantity would be passed on click.
        val keyInvalidated3 = id4 and 112 == 32
        val keyInvalidated2 = id4 and 14 == 4
        val keyChanged = keyInvalidated3 or (keyInvalidated2)
        var nextSlot3 = composer.rememberedValue()
        if (keyChanged || nextSlot3 === empty) {
            // Passes callback minus one and does not clamp it; the lower limit rests on the
            // enabled flag derived from greaterThanOne.
            nextSlot3 = { onQuantityChange(callback - 1) }
            composer.updateRememberedValue(nextSlot3)
        }
        val decrementClick = nextSlot3 as () -> Unit
        composer.end(false)
        val valueChanged =
            androidx.compose.foundation.a_2.d(
                modifier11,
                greaterThanOne,
                position5,
                decrementClick,
                10
            )
        val boxMeasurePolicy2 =
            BoxPolicies.boxMeasurePolicy(
                center,
                false
            )
        val hashCode4 = java.lang.Long.hashCode(composer.compositionId)
        val localMap4 = composer.currentLocalMap()
        val composed5 = o0_2.b(
            composer,
            valueChanged
        )
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposerKt.set(
            composer,
            boxMeasurePolicy2,
            NodeOps.setMeasurePolicy
        )
        ComposerKt.set(
            composer,
            localMap4,
            NodeOps.setLocals
        )
        if (composer.inserting || composer.rememberedValue() != Integer.valueOf(
                hashCode4
            )
        ) {
            NodeUpdates.applyCompositeKeyHash(hashCode4, composer, hashCode4, setHash)
        }
        ComposerKt.set(
            composer,
            composed5,
            NodeOps.setModifier
        )
        val painterResource2 =
            PainterResources.painterResource(2131165426, composer, 6)
        val modifier16 = androidx.compose.foundation.layout.c_2.i(padding, 16.0f)
        val color14: Long
        // The two branches use different replaceable group keys, so the composer keeps separate
        // slots when the quantity crosses 1 in either direction.
        if (callback > 1) {
            composer.startReplaceableGroup(-920773412)
            color14 =
                com.google.android.gms.internal.measurement.f2_2.a(composer)
                    .u()
            composer.end(false)
        } else {
            composer.startReplaceableGroup(-920666307)
            color14 =
                com.google.android.gms.internal.measurement.f2_2.a(composer)
                    .s()
            composer.end(false)
        }
        g7_2.a(
            painterResource2,
            null,
            modifier16,
            null,
            null,
            0.0f,
            BlendColorFilter(5, color14),
            composer,
            432,
            56
        )
        // Closes the decrement box; the quantity label and the increment box that follow are
        // siblings inside the bordered row.
        composer.end(true)

        // Quantity label
        val text = callback.toString()
        val fontSize = TextUnits.sp(14)
        val lineHeight = TextUnits.sp(21)
        val textColor: Long
        // The label color changes from 999 upward, the same value at which incrementing stops.
        // Both branches open a group that the single end(false) below closes.
        if (callback >= 999) {
            composer.startReplaceableGroup(1069041935)
            textColor = com.google.android.gms.internal.measurement.f2_2.a(composer).r()
        } else {
            composer.startReplaceableGroup(1069043248)
            textColor = com.google.android.gms.internal.measurement.f2_2.a(composer).t()
        }
        composer.end(false)
        val modifier20 = LayoutModifiers.wrapContent(padding)
        val position11 = Role(0)
        composer.startReplaceableGroup(1069049978)
        // The label's click lambda depends only on condition2, whose changed flag is 131072 within
        // the mask 458752.
        val keyInvalidated6 = id4 and 458752 == 131072
        var nextSlot4 = composer.rememberedValue()
        if (keyInvalidated6 || nextSlot4 === empty) {
            nextSlot4 = { condition2() }
            composer.updateRememberedValue(nextSlot4)
        }
        val quantityClick = nextSlot4 as () -> Unit
        composer.end(false)
        TextComponents.text(
            text,
            androidx.compose.foundation.a_2.d(
                modifier20,
                false,
                position11,
                quantityClick,
                11
            ),
            textColor,
            fontSize,
            null,
            0L,
            null,
            TextAlign(3),
            lineHeight,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3072,
            6,
            129520
        )

        // Increment button
        val modifier24 = androidx.compose.foundation.a_2.a(
            androidx.compose.foundation.layout.c_2.i(padding, 32.0f),
            com.google.android.gms.internal.measurement.f2_2.a(composer)
                .d(),
            shape2
        )
        val position12 = Role(0)
        composer.startReplaceableGroup(1069059795)
        val keyInvalidated12 = id4 and 112 == 32
        val keyInvalidated9 = id4 and 14 == 4
        // The increment key repeats the decrement key's checks for onQuantityChange and callback,
        // and also tests the propertyName bits against 16384.
        val changed6 = keyInvalidated12 or (keyInvalidated9 or (id4 and 57344 == 16384))
        var nextSlot5 = composer.rememberedValue()
        if (changed6 || nextSlot5 === empty) {
            nextSlot5 = { onQuantityChange(callback + 1) }
            composer.updateRememberedValue(nextSlot5)
        }
        val incrementClick = nextSlot5 as () -> Unit
        composer.end(false)
        // Enabled only while callback is below 999; for example 998 leaves the button enabled, and
        // a click passes 999 to onQuantityChange.
        val valueChanged9 =
            androidx.compose.foundation.a_2.d(
                modifier24,
                callback < 999,
                position12,
                incrementClick,
                10
            )
        val boxMeasurePolicy4 =
            BoxPolicies.boxMeasurePolicy(
                center,
                false
            )
        val hashCode5 = java.lang.Long.hashCode(composer.compositionId)
        val localMap5 = composer.currentLocalMap()
        val composed9 = o0_2.b(
            composer,
            valueChanged9
        )
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposerKt.set(
            composer,
            boxMeasurePolicy4,
            NodeOps.setMeasurePolicy
        )
        ComposerKt.set(
            composer,
            localMap5,
            NodeOps.setLocals
        )
        if (composer.inserting || composer.rememberedValue() != Integer.valueOf(
                hashCode5
            )
        ) {
            NodeUpdates.applyCompositeKeyHash(hashCode5, composer, hashCode5, setHash)
        }
        ComposerKt.set(
            composer,
            composed9,
            NodeOps.setModifier
        )
        val painterResource3 =
            PainterResources.painterResource(2131165427, composer, 6)
        val modifier25 = androidx.compose.foundation.layout.c_2.i(padding, 16.0f)
        val color20: Long
        // The tint test matches the enabled test above, so for example 999 yields the second color
        // together with a disabled button.
        if (callback < 999) {
            composer.startReplaceableGroup(-919120740)
            color20 =
                com.google.android.gms.internal.measurement.f2_2.a(composer)
                    .u()
            composer.end(false)
        } else {
            composer.startReplaceableGroup(-919013635)
            color20 =
                com.google.android.gms.internal.measurement.f2_2.a(composer)
                    .s()
            composer.end(false)
        }
        g7_2.a(
            painterResource3,
            null,
            modifier25,
            null,
            null,
            0.0f,
            BlendColorFilter(5, color20),
            composer,
            432,
            56
        )
        // The three closes end, in order, the increment box, the bordered row and the outer row.
        composer.end(true)
        composer.end(true)
        composer.end(true)
        propertyName = 999
    } else {
        // Skipping keeps the nodes and remembered slots from the previous composition unchanged.
        composer.skipToGroupEnd()
    }
    // A non-null scope means this group can be recomposed on its own; its block calls the method
    // again with the same arguments.
    val updateScope = composer.endRestartGroup()
    if (updateScope != null) {
        // The block passes startGroup or 1. Bit 0 falls inside the mask 74899, so the skip check
        // above fails and the body runs again.
        updateScope.block = { nextComposer: Composer, _: Int ->
            quantitySelector(
                callback,
                onQuantityChange,
                onDelete,
                visibility,
                propertyName,
                condition2,
                nextComposer,
                startGroup or 1
            )
        }
    }
}
