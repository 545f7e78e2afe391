/*
 * Supplies a constraint block for an AnchorScope: invoking it centers the element horizontally and
 * vertically on its parent, and both where values, 0 and 1, apply that same centering.
 */
package app.gallery

import kotlin.Unit
import kotlin.jvm.functions.Function1

import constraint.AnchorScope

class ConstraintLambda(
	val where: Int
): Function1<AnchorScope, Unit> {
	override fun invoke(it: AnchorScope) {
		when (where) {
			0 -> {
				AnchorScope.centerHorizontally(it, it.parent)
				AnchorScope.centerVertically(it, it.parent)
			}
			else -> {
				AnchorScope.centerHorizontally(it, it.parent)
				AnchorScope.centerVertically(it, it.parent)
			}
		}
	}

	companion object {
		val CONSTRAINT_PRIMARY = ConstraintLambda(0)
		val CONSTRAINT_SECONDARY = ConstraintLambda(1)
	}
}
