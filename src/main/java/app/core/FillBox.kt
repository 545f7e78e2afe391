/*
 * Builds one node whose modifier comes from the FillElement fill-max-size value and whose measure
 * policy comes from C.n_2.d, then passes the accent color read from AppColorLocals.LocalAppColors
 * to N.z0_2.a. The skip branch builds none of this.
 */
package app.core

import androidx.compose.foundation.layout.FillElement
import theme.AppColorLocals
import theme.AppColors

/**
 * Fills the available space and shows a centered progress indicator.
 */
fun FillBoxContent(modifier: c0.m_2?, composer: Q.q_2, changed: Int) {
    var resolvedModifier = modifier
    composer.a0(1967389644)
    // (changed or 6) and 3 equals 2 only when bit 0 of changed is clear: changed 0 gives 6 and 3 =
    // 2, while changed 1 gives 7 and 3 = 3. The skip branch also needs composer.C() to return
    // true.
    if (((changed or 6) and 3) == 2 && composer.C()) {
        composer.T()
    } else {
        resolvedModifier = c0.j.a
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
        val measurePolicy = C.n_2.d(c0.b_2.h, false)
        val keyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materialized = com.google.android.gms.internal.mlkit_vision_face_bundled.o0_2.b(composer, fillMaxSize)
        val nodeFactory = A0.h_2.b
        // Box layout node
        composer.c0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.m0()
        }
        Q.b_2.s(composer, measurePolicy, A0.h_2.e)
        Q.b_2.s(composer, localMap, A0.h_2.d)
        val setKeyHash = A0.h_2.f
        if (composer.S || composer.N() != keyHash) {
            m.E_2.t(keyHash, composer, keyHash, setKeyHash)
        }
        Q.b_2.s(composer, materialized, A0.h_2.c)
        N.z0_2.a(null, (composer.j(AppColorLocals.LocalAppColors) as AppColors).accent(), 0.0f, 0L, 0, composer, 0)
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = C.l_2(resolvedModifier, changed, 1)
    }
}
