/*
 * Provides three content blocks selected by where. Values 0 and 1 each set up a constraint layout:
 * they remember a measurer, a scope, a dirty flag, a constraint set and a remeasure trigger, and
 * hand them to a ConstraintPolicy, a ConstraintInvalidator and a ConstraintContent child. The two
 * branches differ only in the tag given to those helpers (3 or 4) and in the ConstraintContent
 * index (0 or 1). Any other value emits a row holding one line of styled text from a string
 * resource. Every branch returns Unit.
 */
package app.gallery

import com.google.android.gms.internal.mlkit_vision_face_bundled.o0_2

import common.ConstraintInvalidator
import common.ConstraintPolicy
import common.MeasurerSemantics

import constraint.InlineConstraintSet
import constraint.LayoutMeasurer
import constraint.LayoutScope

import functions.ContentLambda

import helpers.NodeUpdates

import lambdas.ComposableFunctions

import layout.Arrangements
import layout.RowPolicies

import material.TextViews

import measure.LayoutPolicy
import measure.Layouts

import node.NodeSetters

import platform.PlatformLocals

import runtime.GroupComposer
import runtime.MutableValue
import runtime.Sentinels
import runtime.SharedToken
import runtime.SnapshotValue
import runtime.Updates

import semantics.SemanticsModifiers

import text.FontWeights

import theme.AppColors
import theme.ThemeLocals

import ui.Alignments
import ui.EmptyModifier

import units.ScreenDensity
import units.TextUnits

import widgets.StringResources

class TextButtonContent(
	val where: Int
): ContentLambda {
	/**
	 * composerValue must be a GroupComposer and changedFlags a Number, or the casts throw.
	 */
	override fun apply(scope: Any?, composerValue: Any?, changedFlags: Any?): Any {
		when (where) {
			0 -> {
				val composer = composerValue as GroupComposer
				val flags = (changedFlags as Number).toInt()
				// Skips when the flags masked with 0x11 equal 16 and the composer is skipping.
				// Flags 16 gives 16 and may skip, while flags 17 gives 17 and composes, as does
				// flags 0.
				if ((flags and 0x11) == 16 && composer.isSkipping()) {
					composer.skipToGroupEnd()
				} else {
					val modifier = androidx.compose.foundation.layout.c_2.b(
						androidx.compose.foundation.layout.c_2.c(EmptyModifier.INSTANCE, 1.0f),
						1.0f
					)
					composer.startGroup(-1003410150)
					composer.startGroup(212064437)
					composer.endGroup(false)
					// Density is read from the composition locals but used only while the measurer
					// slot is still EMPTY.
					val density = composer.consume(PlatformLocals.DENSITY) as ScreenDensity
					val empty = Sentinels.EMPTY
					// Remembered slots are read back in call order, so the five create-once blocks
					// below must keep this sequence for each composition to find its own objects.
					var measurerValue = composer.rememberedValue()
					if (measurerValue === empty) {
						measurerValue = LayoutMeasurer(density)
						composer.updateRememberedValue(measurerValue)
					}
					val measurer = measurerValue as LayoutMeasurer
					var scopeValue = composer.rememberedValue()
					if (scopeValue === empty) {
						scopeValue = LayoutScope()
						composer.updateRememberedValue(scopeValue)
					}
					val layoutScope = scopeValue as LayoutScope
					var dirtyValue = composer.rememberedValue()
					// dirtyState starts false; it and constraintSet are shared by the policy and
					// the invalidator.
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
						// The trigger holds only Unit with the NEVER_EQUAL token and is passed to
						// both the policy and the content.
						val trigger = SnapshotValue(Unit, SharedToken.NEVER_EQUAL)
						composer.updateRememberedValue(trigger)
						triggerValue = trigger
					}
					val remeasureTrigger = triggerValue as MutableValue
					// or runs both change checks on every pass. The policy is rebuilt when either
					// check reports a change, or on first composition.
					val measurerChanged = composer.changedInstance(measurer) or composer.changedInt(257)
					var policyValue = composer.rememberedValue()
					if (measurerChanged || policyValue === empty) {
						// ConstraintPolicy, ConstraintInvalidator and MeasurerSemantics all get
						// tag 3 in this branch, while the where = 1 branch gives them 4.
						policyValue = ConstraintPolicy(remeasureTrigger, measurer, constraintSet, dirtyState, 3)
						composer.updateRememberedValue(policyValue)
					}
					val policy = policyValue as LayoutPolicy
					var invalidateValue = composer.rememberedValue()
					if (invalidateValue === empty) {
						invalidateValue = ConstraintInvalidator(dirtyState, constraintSet, 3)
						composer.updateRememberedValue(invalidateValue)
					}
					val onInvalidate = invalidateValue as Function0<*>
					val semanticsChanged = composer.changedInstance(measurer)
					var semanticsValue = composer.rememberedValue()
					if (semanticsChanged || semanticsValue === empty) {
						semanticsValue = MeasurerSemantics(measurer, 3)
						composer.updateRememberedValue(semanticsValue)
					}
					// Measures ConstraintContent index 0 with the remembered policy and attaches
					// semantics built from the measurer.
					Layouts.layout(
						SemanticsModifiers.semantics(modifier, semanticsValue as Function1<*, *>),
						ComposableFunctions.composable(1200550679, ConstraintContent(remeasureTrigger, layoutScope, onInvalidate, 0), composer),
						policy,
						composer,
						48
					)
					// Closes the group opened before the density read.
					composer.endGroup(false)
				}
				return Unit
			}
			1 -> {
				// Repeats the where = 0 steps with tag 4 and ConstraintContent index 1; those two
				// values are the only difference between the branches.
				val composer = composerValue as GroupComposer
				val flags = (changedFlags as Number).toInt()
				if ((flags and 0x11) == 16 && composer.isSkipping()) {
					composer.skipToGroupEnd()
				} else {
					val modifier = androidx.compose.foundation.layout.c_2.b(
						androidx.compose.foundation.layout.c_2.c(EmptyModifier.INSTANCE, 1.0f),
						1.0f
					)
					composer.startGroup(-1003410150)
					composer.startGroup(212064437)
					composer.endGroup(false)
					val density = composer.consume(PlatformLocals.DENSITY) as ScreenDensity
					val empty = Sentinels.EMPTY
					var measurerValue = composer.rememberedValue()
					if (measurerValue === empty) {
						measurerValue = LayoutMeasurer(density)
						composer.updateRememberedValue(measurerValue)
					}
					val measurer = measurerValue as LayoutMeasurer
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
						val trigger = SnapshotValue(Unit, SharedToken.NEVER_EQUAL)
						composer.updateRememberedValue(trigger)
						triggerValue = trigger
					}
					val remeasureTrigger = triggerValue as MutableValue
					val measurerChanged = composer.changedInstance(measurer) or composer.changedInt(257)
					var policyValue = composer.rememberedValue()
					if (measurerChanged || policyValue === empty) {
						policyValue = ConstraintPolicy(remeasureTrigger, measurer, constraintSet, dirtyState, 4)
						composer.updateRememberedValue(policyValue)
					}
					val policy = policyValue as LayoutPolicy
					var invalidateValue = composer.rememberedValue()
					if (invalidateValue === empty) {
						invalidateValue = ConstraintInvalidator(dirtyState, constraintSet, 4)
						composer.updateRememberedValue(invalidateValue)
					}
					val onInvalidate = invalidateValue as Function0<*>
					val semanticsChanged = composer.changedInstance(measurer)
					var semanticsValue = composer.rememberedValue()
					if (semanticsChanged || semanticsValue === empty) {
						semanticsValue = MeasurerSemantics(measurer, 4)
						composer.updateRememberedValue(semanticsValue)
					}
					Layouts.layout(
						SemanticsModifiers.semantics(modifier, semanticsValue as Function1<*, *>),
						ComposableFunctions.composable(1200550679, ConstraintContent(remeasureTrigger, layoutScope, onInvalidate, 1), composer),
						policy,
						composer,
						48
					)
					composer.endGroup(false)
				}
				return Unit
			}
			else -> {
				// Text branch: emits a vertically centered row node with the same factory and
				// setter order as other nodes, holding one text.
				val composer = composerValue as GroupComposer
				val flags = (changedFlags as Number).toInt()
				if ((flags and 0x11) == 16 && composer.isSkipping()) {
					composer.skipToGroupEnd()
				} else {
					val arrangement = Arrangements.HORIZONTAL_START
					val alignment = Alignments.CENTER_VERTICALLY
					val root = EmptyModifier.INSTANCE
					val rowPolicy = RowPolicies.rowPolicy(arrangement, alignment, composer, 54)
					val keyHash = composer.compoundKeyHash.hashCode()
					val locals = composer.currentLocalMap()
					val modifier = o0_2.b(composer, root)
					val factory = NodeSetters.CONSTRUCTOR
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(factory)
					} else {
						composer.useNode()
					}
					Updates.update(composer, rowPolicy, NodeSetters.SET_MEASURE_POLICY)
					Updates.update(composer, locals, NodeSetters.SET_LOCALS)
					val setKeyHash = NodeSetters.SET_KEY_HASH
					// The key hash is set only when inserting or when it differs from the
					// remembered value.
					if (composer.inserting || composer.rememberedValue() != keyHash) {
						NodeUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
					}
					Updates.update(composer, modifier, NodeSetters.SET_MODIFIER)
					// The label is drawn in the theme text color at 16 sp, with a 24 sp line
					// height and medium weight.
					val resString = StringResources.stringResource(2131951673, composer)
					val color = (composer.consume(ThemeLocals.COLORS) as AppColors).textColor()
					val fontSize = TextUnits.sp(16)
					val lineHeight = TextUnits.sp(24)
					TextViews.text(
						resString, null, color, fontSize, FontWeights.MEDIUM, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
						composer, 199680, 6, 130002
					)
					// endGroup(true) closes the row node opened by startReusableNode.
					composer.endGroup(true)
				}
				return Unit
			}
		}
	}

	/**
	 * Shared instances for where = 0, 1 and 2; BUTTON_ICON, with where = 2, is the one that emits
	 * the text row.
	 */
	companion object {
		val BUTTON_TEXT = TextButtonContent(0)
		val BUTTON_OUTLINED = TextButtonContent(1)
		val BUTTON_ICON = TextButtonContent(2)
	}
}
