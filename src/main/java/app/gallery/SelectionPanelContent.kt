/*
 * Composes a selection panel by driving a composer directly. With variant 0 it emits a column
 * holding a count header, a checkbox row tied to checkedState, a row of icons tinted by colors, a
 * divider, and then one of two footers: a text button when selectedCount is zero, or a constraint
 * layout filled by SelectionContent. Any other variant emits a card whose content is a fresh
 * variant-0 instance built from the same fields. Objects that must outlive a recomposition are
 * read with rememberedValue and created only while the slot still holds Sentinels.EMPTY.
 */
package app.gallery

import com.google.android.gms.internal.mlkit_vision_face_bundled.h7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o0_2

import common.ConstraintInvalidator
import common.ConstraintPolicy
import common.IntStateAction
import common.MeasurerSemantics
import common.SelectionContent
import common.ToggleAction

import constraint.InlineConstraintSet
import constraint.LayoutMeasurer
import constraint.LayoutScope

import graphics.ColorValue
import graphics.Shapes

import helpers.NodeUpdates

import lambdas.ComposableFunctions

import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Spacers

import material.ButtonStyles
import material.IconViews
import material.Surfaces

import measure.LayoutPolicy
import measure.Layouts

import node.NodeSetters

import platform.PlatformLocals

import runtime.GroupComposer
import runtime.IntValue
import runtime.MutableValue
import runtime.Sentinels
import runtime.SharedToken
import runtime.SnapshotValue
import runtime.Updates

import scroll.ScrollPosition

import semantics.SemanticsModifiers

import theme.AppColors
import theme.AppShapes
import theme.ThemeLocals

import ui.Alignments
import ui.EmptyModifier

import units.ScreenDensity

import widgets.CheckRow
import widgets.CountHeader
import widgets.PainterResources
import widgets.StringResources

/**
 * variant picks the branch in invoke: 0 emits the column itself, and every other value wraps it in
 * a card.
 */
class SelectionPanelContent(
	val scrollState: ScrollPosition,
	val selectedCount: IntValue,
	val checkedState: MutableValue,
	val colors: List<ColorValue>,
	val onAction: Function1<*, *>,
	val extraState: MutableValue,
	val variant: Int
): Function2<Any?, Any?, Unit> {
	/**
	 * p1 must be the GroupComposer and p2 a Number holding changed flags, or the casts throw.
	 */
	override fun invoke(p1: Any?, p2: Any?) {
		val root = EmptyModifier.INSTANCE
		when (variant) {
			0 -> {
				val composer = p1 as GroupComposer
				// Skips the body when the low two bits of p2 equal 2 and the composer is skipping:
				// p2 = 6 gives 6 and 3 = 2, so it may skip, while p2 = 3 gives 3 and always
				// composes.
				if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd()
				} else {
					val columnModifier = h7_2.b(androidx.compose.foundation.layout.c_2.c(root, 1.0f), scrollState)
					val columnAlignment = Alignments.CENTER_HORIZONTALLY
					val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.VERTICAL_TOP, columnAlignment, composer, 48)
					val keyHash = composer.compoundKeyHash.hashCode()
					val locals = composer.currentLocalMap()
					val columnMaterialized = o0_2.b(composer, columnModifier)
					val factory = NodeSetters.CONSTRUCTOR
					// Opens the column node. The first composition creates a new node from
					// NodeSetters.CONSTRUCTOR, and later compositions reuse the existing node. The
					// setters below then apply the policy, locals, key hash and modifier in that
					// order, and the endGroup(true) near the end closes the node.
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(factory)
					} else {
						composer.useNode()
					}
					val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
					Updates.update(composer, columnPolicy, setMeasurePolicy)
					val setLocals = NodeSetters.SET_LOCALS
					Updates.update(composer, locals, setLocals)
					val setKeyHash = NodeSetters.SET_KEY_HASH
					// The key hash is pushed only when inserting or when the remembered value
					// differs, so an unchanged hash costs no node update.
					if (composer.inserting || composer.rememberedValue() != keyHash) {
						NodeUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
					}
					val setModifier = NodeSetters.SET_MODIFIER
					Updates.update(composer, columnMaterialized, setModifier)
					val count = selectedCount
					CountHeader.header(count.intValue(), null, composer, 0)
					val checked = checkedState
					// checkedState must hold a Boolean here, or the cast throws.
					val isChecked = checked.getValue() as Boolean
					composer.startGroup(-1056735947)
					// The toggle callback is made on first composition and reused afterwards.
					// Remembered slots are read back in call order, so adding, removing or
					// reordering any rememberedValue block changes which object each one finds.
					var toggleValue = composer.rememberedValue()
					val empty = Sentinels.EMPTY
					if (toggleValue === empty) {
						toggleValue = ToggleAction(checked, 4)
						composer.updateRememberedValue(toggleValue)
					}
					val onCheckedChange = toggleValue as Function1<*, *>
					composer.endGroup(false)
					CheckRow.checkRow(isChecked, onCheckedChange, StringResources.stringResource(2131952109, composer), null, composer, 48)
					val verticalPadding = 16f
					val rowModifier = androidx.compose.foundation.layout.a_2.k(
						androidx.compose.foundation.layout.c_2.c(root, 1.0f),
						0.0f, verticalPadding, 0.0f, verticalPadding, 5
					)
					val rowPolicy = RowPolicies.rowPolicy(Arrangements.HORIZONTAL_START, Alignments.TOP, composer, 6)
					val rowKeyHash = composer.compoundKeyHash.hashCode()
					val rowLocals = composer.currentLocalMap()
					val rowMaterialized = o0_2.b(composer, rowModifier)
					// The row node uses the same factory and setters as the column and is nested
					// inside it, because the column node is still open.
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(factory)
					} else {
						composer.useNode()
					}
					Updates.update(composer, rowPolicy, setMeasurePolicy)
					Updates.update(composer, rowLocals, setLocals)
					if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
						NodeUpdates.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
					}
					Updates.update(composer, rowMaterialized, setModifier)
					composer.startGroup(-888059425)
					// 每种颜色一个图标，左右各留间距
					for (color in colors) {
						val colorValue = color.value
						val gap = 6f
						Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.k(root, gap))
						IconViews.icon(
							PainterResources.painterResource(2131165364, composer, 54),
							"",
							androidx.compose.foundation.layout.c_2.i(root, 8f),
							colorValue,
							composer,
							432
						)
						Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.k(root, gap))
					}
					// The loop group closes first; endGroup(true) then closes the row node, so the
					// divider below becomes a child of the column.
					composer.endGroup(false)
					composer.endGroup(true)
					val dividerModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.e(root, 1f), 1.0f)
					val colorsLocal = ThemeLocals.COLORS
					Spacers.spacer(
						composer,
						androidx.compose.foundation.a_2.a(dividerModifier, (composer.consume(colorsLocal) as AppColors).dividerColor(), Shapes.RECTANGLE)
					)
					// Reads the count again to choose the footer: 0 selects the button group, and
					// any other value, such as 3, selects the constraint layout group. Each branch
					// opens its group under its own key.
					if (count.intValue() == 0) {
						composer.startGroup(1602475904)
						val buttonModifier = androidx.compose.foundation.layout.c_2.e(root, 72f)
						val buttonColors = ButtonStyles.colors((composer.consume(colorsLocal) as AppColors).accentColor(), 0L, composer, 0, 14)
						val shapes = AppShapes()
						composer.startGroup(-1056685773)
						var clickValue = composer.rememberedValue()
						if (clickValue === empty) {
							// The click callback is built from the count state with tag 1, created
							// once and then reused.
							clickValue = IntStateAction(count, 1)
							composer.updateRememberedValue(clickValue)
						}
						val onClick = clickValue as Function0<*>
						composer.endGroup(false)
						val buttonContent = GalleryLambdas.BUTTON_CONTENT
						Surfaces.textButton(onClick, buttonModifier, shapes.button, buttonColors, buttonContent, composer, 805306422, 348)
						composer.endGroup(false)
					} else {
						composer.startGroup(1604951502)
						val boxModifier = androidx.compose.foundation.layout.a_2.g(
							androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(root, 1.0f), 72f),
							0f
						)
						composer.startGroup(-1003410150)
						composer.startGroup(212064437)
						composer.endGroup(false)
						// The measurer is created only while its slot is EMPTY, so later
						// compositions keep the first instance, built with the density read at
						// that time.
						val density = composer.consume(PlatformLocals.DENSITY) as ScreenDensity
						var measurerValue = composer.rememberedValue()
						if (measurerValue === empty) {
							measurerValue = LayoutMeasurer(density)
							composer.updateRememberedValue(measurerValue)
						}
						val measurer = measurerValue as LayoutMeasurer
						// layoutScope, dirtyState (starting false), constraintSet and
						// remeasureTrigger are each created once. constraintSet is built on
						// layoutScope, and these same objects are shared by the policy, the
						// invalidator and SelectionContent.
						var scopeValue = composer.rememberedValue()
						if (scopeValue === empty) {
							scopeValue = LayoutScope()
							composer.updateRememberedValue(scopeValue)
						}
						val layoutScope = scopeValue as LayoutScope
						var dirtyValue = composer.rememberedValue()
						if (dirtyValue === empty) {
							dirtyValue = Updates.stateOf(false)
							composer.updateRememberedValue(dirtyValue)
						}
						val dirtyState = dirtyValue as MutableValue
						var setValue = composer.rememberedValue()
						if (setValue === empty) {
							setValue = InlineConstraintSet(layoutScope)
							composer.updateRememberedValue(setValue)
						}
						val constraintSet = setValue as InlineConstraintSet
						var triggerValue = composer.rememberedValue()
						if (triggerValue === empty) {
							// The trigger holds only Unit with the NEVER_EQUAL token and is passed
							// to both the policy and the content.
							val trigger = SnapshotValue(Unit, SharedToken.NEVER_EQUAL)
							composer.updateRememberedValue(trigger)
							triggerValue = trigger
						}
						val remeasureTrigger = triggerValue as MutableValue
						// Kotlin's or evaluates both change checks on every pass, unlike ||. The
						// policy is rebuilt when either check reports a change, or on first
						// composition; otherwise the remembered policy is reused.
						val measurerChanged = composer.changedInstance(measurer) or composer.changedInt(257)
						var policyValue = composer.rememberedValue()
						if (measurerChanged || policyValue === empty) {
							policyValue = ConstraintPolicy(remeasureTrigger, measurer, constraintSet, dirtyState, 5)
							composer.updateRememberedValue(policyValue)
						}
						val policy = policyValue as LayoutPolicy
						var invalidateValue = composer.rememberedValue()
						if (invalidateValue === empty) {
							// The invalidator is made once and shares dirtyState and constraintSet
							// with the policy, so both act on the same objects.
							invalidateValue = ConstraintInvalidator(dirtyState, constraintSet, 5)
							composer.updateRememberedValue(invalidateValue)
						}
						val onInvalidate = invalidateValue as Function0<*>
						val semanticsChanged = composer.changedInstance(measurer)
						var semanticsValue = composer.rememberedValue()
						if (semanticsChanged || semanticsValue === empty) {
							semanticsValue = MeasurerSemantics(measurer, 5)
							composer.updateRememberedValue(semanticsValue)
						}
						val layoutModifier = SemanticsModifiers.semantics(boxModifier, semanticsValue as Function1<*, *>)
						val extra = extraState
						val action = onAction
						// The content receives the shared trigger, scope and invalidator along
						// with the action, count, extra state and checked state. The layout
						// measures it with the remembered policy.
						Layouts.layout(
							layoutModifier,
							ComposableFunctions.composable(
								1200550679,
								SelectionContent(remeasureTrigger, layoutScope, onInvalidate, action, count, extra, checked, 1),
								composer
							),
							policy,
							composer,
							48
						)
						// These two calls close the inner layout group and the footer branch
						// group. The endGroup(true) after the if-else then closes the column node
						// in either branch.
						composer.endGroup(false)
						composer.endGroup(false)
					}
					composer.endGroup(true)
				}
			}
			else -> {
				val composer = p1 as GroupComposer
				if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
					composer.skipToGroupEnd()
				} else {
					val cardModifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.layout.c_2.c(root, 1.0f), 9.8f)
					val shapes = AppShapes()
					// A new variant-0 instance is created on each composition of the card and
					// given the same fields, so both variants read one set of state.
					val content = ComposableFunctions.composable(
						-1699981306,
						SelectionPanelContent(scrollState, selectedCount, checkedState, colors, onAction, extraState, 0),
						composer
					)
					Surfaces.card(cardModifier, shapes.card, 0L, 0L, 0.0f, content, composer, 1572870, 60)
				}
			}
		}
	}
}
