/*
 * Holds a constraint block for Compose ConstraintLayout that is invoked with a ConstrainScope. The
 * companion shares two ready instances, built with case indexes 0 and 1.
 */
package app.confirmselect

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintBlock(private val caseIndex: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (caseIndex) {
            0 -> {
                ConstrainScope.a(scope, scope.c)
                ConstrainScope.b(scope, scope.c)
            }
            else -> {
                ConstrainScope.a(scope, scope.c)
                ConstrainScope.b(scope, scope.c)
            }
        }
    }

    companion object {
        @JvmField
        val FIRST_CONSTRAINT = ConstraintBlock(0)

        @JvmField
        val SECOND_CONSTRAINT = ConstraintBlock(1)
    }
}
