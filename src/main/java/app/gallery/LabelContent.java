/*
 * Draws one line of text from a string resource id in the theme's label color, at font size 14 and
 * line height 24. It merges an I_2 built from C4_2.a(0.36) into the style read from k1_2.a through
 * d. The two kind branches differ only in the modifier passed to k1_2.b and in the font weight.
 */
package app.gallery;

import K0.I_2;

import N.k1_2;

import R4.R2_2;

import S4.C4_2;

import app.theme.AppColors;
import app.theme.AppColorsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final int kind;
    public final int stringResId;

    public LabelContent(int stringResId, int kind) {
        this.kind = kind;
        this.stringResId = stringResId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Q.q_2 composer = (Q.q_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                // The body is skipped through composer.T() only when the low two bits of changed
                // equal 2 and composer.C() returns true. For example, changed 2 with C() true
                // skips, while changed 3 or 0 always draws.
                if ((changed & 3) != 2 || !composer.C()) {
                    String text = R2_2.a(this.stringResId, composer);
                    N0.t_2 fontWeight = N0.t_2.k;
                    long fontSize = C4_2.b(14), lineHeight = C4_2.b(24);
                    I_2 textStyle = ((I_2) composer.j(k1_2.a)).d(new I_2(0L, 0L, null, C4_2.a(0.36), 0L, 16777087));
                    // Kind 0 passes c0.j.a through a_2.k with 16, 16, 16, 0 and 8, and sets the
                    // weight to N0.t_2.k.
                    k1_2.b(text, androidx.compose.foundation.layout.a_2.k(c0.j.a, 16, 16, 16, 0.0F, 8), ((AppColors) composer.j(AppColorsKt.LocalAppColors)).getLabelColor(), fontSize, fontWeight, 0L, null, null, lineHeight, 0, false, 0, 0, null, textStyle, composer, 199680, 6, 64464);
                    break;
                } else {
                    composer.T();
                    break;
                }
            default:
                if ((changed & 3) != 2 || !composer.C()) {
                    String text = R2_2.a(this.stringResId, composer);
                    long fontSize = C4_2.b(14), lineHeight = C4_2.b(24);
                    I_2 textStyle = ((I_2) composer.j(k1_2.a)).d(new I_2(0L, 0L, null, C4_2.a(0.36), 0L, 16777087));
                    // Other kinds first pass c0.j.a through c_2.e with 52, then through a_2.k with
                    // 16 in the first and third slots, and leave the weight null.
                    k1_2.b(text, androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.e(c0.j.a, 52), 16, 0.0F, 16, 0.0F, 10), ((AppColors) composer.j(AppColorsKt.LocalAppColors)).getLabelColor(), fontSize, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, textStyle, composer, 3120, 6, 64496);
                    break;
                } else {
                    composer.T();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
