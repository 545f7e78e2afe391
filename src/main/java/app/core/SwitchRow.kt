/*
 * Lays out a row that holds a text column and then an N.h1_2.a control driven by checked and
 * onCheckedChange. The text column shows the title, the description and, only when checked is true
 * and warningTitle is not null, an icon-and-note row. A dirty bit field built from the arguments
 * decides whether the whole body is skipped. Otherwise the text calls and the control each receive
 * a shifted slice of that field.
 */
package app.core

import S4.C4_2
import com.google.android.gms.internal.measurement.f2_2

/**
 * Row with a title, a description, an optional note shown while checked, and a switch.
 */
fun SwitchRowContent(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: c0.j?,
    showWarning: Boolean,
    warningTitle: String?,
    composer: Q.q_2,
    changed: Int
) {
    composer.a0(-174074466)
    // Each argument owns a three-bit slot and adds the higher of two values when its composer.f,
    // composer.g or composer.h check returns true, and the lower value otherwise: title 4 or 2,
    // description 32 or 16, checked 256 or 128, onCheckedChange 2048 or 1024, showWarning 131072
    // or 65536, warningTitle 1048576 or 524288. The modifier slot always gets 0x6000.
    val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.f(description)) 32 else 16) or
            (if (composer.g(checked)) 256 else 128) or (if (composer.h(onCheckedChange)) 2048 else 1024) or 0x6000 or
            (if (composer.g(showWarning)) 131072 else 65536) or (if (composer.f(warningTitle)) 1048576 else 524288)
    // Keeps the passed modifier only on the skip path and is c0.j.a otherwise; either way it is
    // handed to I7.d_2 at the end.
    val resolvedModifier: c0.j?
    if ((dirty and 0x92493) == 599186 && composer.C()) {
        composer.T()
        resolvedModifier = modifier
    } else {
        resolvedModifier = c0.j.a
        val background = androidx.compose.foundation.a_2.a(
            androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f),
            f2_2.a(composer).d(),
            j0.A_2.a
        )
        val centerVertically = c0.b_2.n
        val rowPolicy = C.U_2.a(C.h_2.a, centerVertically, composer, 48)
        val rowKeyHash = composer.T.hashCode()
        val rowLocals = composer.l()
        val materializedRow = com.google.android.gms.internal.mlkit_vision_face_bundled.o0_2.b(composer, background)
        val nodeFactory = A0.h_2.b
        // Outer row node
        composer.c0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.m0()
        }
        val setMeasurePolicy = A0.h_2.e
        Q.b_2.s(composer, rowPolicy, setMeasurePolicy)
        val setLocalMap = A0.h_2.d
        Q.b_2.s(composer, rowLocals, setLocalMap)
        val setKeyHash = A0.h_2.f
        if (composer.S || composer.N() != rowKeyHash) {
            m.E_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        val setModifier = A0.h_2.c
        Q.b_2.s(composer, materializedRow, setModifier)
        val columnModifier = C.X_2.a(resolvedModifier)
        // The same 2f gap is passed to C.h_2.g for both the text column and the note row.
        val spacing = 2f
        val columnPolicy = C.v_2.a(C.h_2.g(spacing), c0.b_2.p, composer, 6)
        val columnKeyHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val materializedColumn = com.google.android.gms.internal.mlkit_vision_face_bundled.o0_2.b(composer, columnModifier)
        // Text column node
        composer.c0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.m0()
        }
        Q.b_2.s(composer, columnPolicy, setMeasurePolicy)
        Q.b_2.s(composer, columnLocals, setLocalMap)
        if (composer.S || composer.N() != columnKeyHash) {
            m.E_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        Q.b_2.s(composer, materializedColumn, setModifier)
        // The three texts step down through C4_2.b values of 12, 11 and 10 for size, while each
        // keeps a line height of 12.
        val titleFontSize = C4_2.b(12)
        val titleLineHeight = C4_2.b(12)
        val titleWeight = N0.t_2.k
        val titleColor = f2_2.a(composer).t()
        N.k1_2.b(
            title, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null,
            K0.I_2(titleColor, titleFontSize, titleWeight, 0L, titleLineHeight, 16646136),
            composer, dirty and 0xe, 3120, 55294
        )
        val descriptionFontSize = C4_2.b(11)
        val descriptionLineHeight = C4_2.b(12)
        // Shifting right by 3 moves description's slot down to bits 1 to 3, the place title's slot
        // already holds in dirty and 0xe above, and 0xc00 is then added.
        N.k1_2.b(
            description, null, f2_2.a(composer).u(), descriptionFontSize, null, 0L, null,
            null, descriptionLineHeight, 0, false, 0, 0, null, null, composer, ((dirty shr 3) and 0xe) or 0xc00, 6, 130034
        )
        composer.Y(2003994901)
        // composer.Y runs before this test and composer.p(false) runs after it, so both run
        // whether or not the note row is added. The row needs checked true and a non-null
        // warningTitle, and showWarning plays no part in this choice.
        if (checked && warningTitle != null) {
            val warningPolicy = C.U_2.a(C.h_2.g(spacing), centerVertically, composer, 54)
            val warningKeyHash = composer.T.hashCode()
            val warningLocals = composer.l()
            val materializedWarning = com.google.android.gms.internal.mlkit_vision_face_bundled.o0_2.b(composer, resolvedModifier)
            // Icon and note row node
            composer.c0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.m0()
            }
            Q.b_2.s(composer, warningPolicy, setMeasurePolicy)
            Q.b_2.s(composer, warningLocals, setLocalMap)
            if (composer.S || composer.N() != warningKeyHash) {
                m.E_2.t(warningKeyHash, composer, warningKeyHash, setKeyHash)
            }
            Q.b_2.s(composer, materializedWarning, setModifier)
            N.o0_2.a(
                R4.P2_2.a(2131165361, composer, 6), null, androidx.compose.foundation.layout.c_2.i(resolvedModifier, 16f),
                f2_2.a(composer).w(), composer, 432
            )
            val warningLineHeight = C4_2.b(12)
            val warningFontSize = C4_2.b(10)
            // Shifting right by 18 brings warningTitle's slot, bits 19 to 21, down to bits 1 to 3.
            N.k1_2.b(
                warningTitle, null, f2_2.a(composer).w(), warningFontSize, null, 0L, null, null,
                warningLineHeight, 0, false, 0, 0, null, null, composer, ((dirty shr 18) and 0xe) or 0xc00, 6, 130034
            )
            composer.p(true)
        }
        composer.p(false)
        composer.p(true)
        var checkedThumbColor = f2_2.a(composer).i()
        var uncheckedThumbColor = f2_2.a(composer).q()
        var checkedTrackColor = f2_2.a(composer).r()
        // 0x3f4 is the fixed default-argument mask of the switch colors
        if ((0x3f4 and 1) != 0) {
            checkedThumbColor = ((composer.j(N.K_2.a) as N.J_2).d.value as j0.n_2).a
        }
        if ((0x3f4 and 2) != 0) {
            checkedTrackColor = checkedThumbColor
        }
        if ((0x3f4 and 8) != 0) {
            uncheckedThumbColor = (composer.j(N.K_2.a) as N.J_2).e()
        }
        val colorsLocal = N.K_2.a
        val uncheckedTrackColor = (composer.j(colorsLocal) as N.J_2).b()
        val contentColorLocal = N.S_2.a
        val contentColor1 = (composer.j(contentColorLocal) as j0.n_2).a
        if ((composer.j(colorsLocal) as N.J_2).f()) {
            j0.A_2.l(contentColor1)
        } else {
            j0.A_2.l(contentColor1)
        }
        val disabledCheckedThumbColor = j0.A_2.h(j0.n_2.b(checkedThumbColor, 0.38f), (composer.j(colorsLocal) as N.J_2).e())
        val contentColor2 = (composer.j(contentColorLocal) as j0.n_2).a
        if ((composer.j(colorsLocal) as N.J_2).f()) {
            j0.A_2.l(contentColor2)
        } else {
            j0.A_2.l(contentColor2)
        }
        val disabledCheckedTrackColor = j0.A_2.h(j0.n_2.b(checkedTrackColor, 0.38f), (composer.j(colorsLocal) as N.J_2).e())
        val contentColor3 = (composer.j(contentColorLocal) as j0.n_2).a
        if ((composer.j(colorsLocal) as N.J_2).f()) {
            j0.A_2.l(contentColor3)
        } else {
            j0.A_2.l(contentColor3)
        }
        val disabledUncheckedThumbColor = j0.A_2.h(j0.n_2.b(uncheckedThumbColor, 0.38f), (composer.j(colorsLocal) as N.J_2).e())
        val contentColor4 = (composer.j(contentColorLocal) as j0.n_2).a
        if ((composer.j(colorsLocal) as N.J_2).f()) {
            j0.A_2.l(contentColor4)
        } else {
            j0.A_2.l(contentColor4)
        }
        val disabledUncheckedTrackColor = j0.A_2.h(j0.n_2.b(uncheckedTrackColor, 0.38f), (composer.j(colorsLocal) as N.J_2).e())
        // (dirty shr 6) and 0x1c7e moves checked's 256 or 128 to 4 or 2, onCheckedChange's 2048 or
        // 1024 to 32 or 16, and showWarning's 131072 or 65536 to 2048 or 1024. This matches their
        // first, second and fourth argument positions, and the modifier's 0x6000 falls outside the
        // mask.
        N.h1_2.a(
            checked, onCheckedChange, null, showWarning,
            N.b0_2(
                checkedThumbColor, j0.n_2.b(checkedTrackColor, 0.54f), uncheckedThumbColor,
                j0.n_2.b(uncheckedTrackColor, 0.38f), disabledCheckedThumbColor, j0.n_2.b(disabledCheckedTrackColor, 0.54f),
                disabledUncheckedThumbColor, j0.n_2.b(disabledUncheckedTrackColor, 0.38f)
            ),
            composer, (dirty shr 6) and 0x1c7e
        )
        composer.p(true)
    }
    val scope = composer.t()
    if (scope != null) {
        // I7.d_2 is built from every argument, with resolvedModifier in place of modifier and with
        // the original changed rather than dirty.
        scope.d = I7.d_2(title, description, checked, onCheckedChange, resolvedModifier, showWarning, warningTitle, changed)
    }
}
