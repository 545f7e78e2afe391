/*
 * Draws an icon and a text laid out against two blocks taken from selectionHolder's scope. Kind
 * picks text-first or icon-first block order and the larger 16/24 or smaller 14/21 text size. Each
 * drawn branch writes Unit into visibleState, calls holder.d(), and opens a composer group. It
 * then remembers its modifier lambdas in composer slots, so they are built once, or built again
 * when the block they read changes. Every Y group opened is closed by a matching p(false), the
 * outer one last.
 */
package app.gallery;

import N.k1_2;

import Q.T_2;
import Q.X_2;

import R4.P2_2;
import R4.R2_2;

import S4.C4_2;

import app.confirmselect.ConstraintBlock;

import app.permission.ui.ReferenceConstraints;

import app.theme.AppColors;
import app.theme.AppColorsKt;

import com.google.android.gms.internal.mlkit_vision_face_bundled.g7_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionContent extends R8.r_2 implements Function2 {
    public final int kind;
    /**
     * Set to Unit at the start of every drawn branch, so each non-skipped composition writes it.
     */
    public final X_2 visibleState;
    /**
     * Supplies, via d() then c().e, the scope whose b() calls yield the two blocks that each
     * branch attaches its text and icon to.
     */
    public final c1.h_2 selectionHolder;
    public final Function0 onDismiss;

    public SettingsSectionContent(X_2 visibleState, c1.h_2 selectionHolder, Function0 onDismiss, int kind) {
        super(2);
        this.kind = kind;
        this.visibleState = visibleState;
        this.selectionHolder = selectionHolder;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Q.q_2 composer = (Q.q_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                // A branch draws unless the low two bits of changed are 2 and composer.C() is
                // true. Changed 2 with C() true goes to composer.T() instead, while changed 0 or 3
                // always draws.
                if ((changed & 3) != 2 || !composer.C()) {
                    this.visibleState.setValue(Unit.INSTANCE);
                    c1.h_2 holder = this.selectionHolder;
                    // getClass() forces a NullPointerException here if selectionHolder is null,
                    // before d() runs.
                    holder.getClass();
                    holder.d();
                    composer.Y(1433044876);
                    c1.h_2 scope = (c1.h_2) holder.c().e;
                    // Two blocks are requested in a fixed order: in this branch the first holds
                    // the text and the second holds the icon.
                    c1.b_2 constraintBlock = scope.b();
                    c1.b_2 constraintBlock2 = scope.b();
                    // Kinds 0 and 2 draw string resource 2131951979 beside icon 2131165307. Kind 1
                    // and the default pair 2131951652 with 2131165304.
                    String text = R2_2.a(2131951979, composer);
                    N0.t_2 fontWeight = N0.t_2.k;
                    long fontSize = C4_2.b(16), lineHeight = C4_2.b(24);
                    c0.j stateHolder = c0.j.a;
                    composer.Y(1154620098);
                    // composer.N() returns the slot's stored object. Only when it is the empty
                    // marker Q.l_2.a is CONSTRAINT_PRIMARY stored with j0, so later passes reuse
                    // the same lambda.
                    Object next = composer.N();
                    T_2 emptyKey = Q.l_2.a;
                    if (next == emptyKey) {
                        next = ConstraintLambda.CONSTRAINT_PRIMARY;
                        composer.j0(next);
                    }
                    Function1 color = (Function1) next;
                    // Closes the 1154620098 group. Each Y needs exactly one following p(false), or
                    // the composer's groups would no longer pair up.
                    composer.p(false);
                    // The text enters the first block through c1.h_2.a, which receives the base
                    // modifier, the block and the remembered lambda.
                    k1_2.b(text, c1.h_2.a(stateHolder, constraintBlock, color), 0L, fontSize, fontWeight, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 199680, 6, 130004);
                    n0.c_2 painter = P2_2.a(2131165307, composer, 6);
                    c0.m_2 modifier = androidx.compose.foundation.layout.a_2.k(stateHolder, 8, 0.0F, 0.0F, 0.0F, 14);
                    composer.Y(1154641588);
                    // Unlike the text's constant lambda, the icon's ReferenceConstraints reads
                    // constraintBlock. It is rebuilt when composer.f reports that block changed,
                    // as well as when the slot is empty.
                    boolean changedInstance = composer.f(constraintBlock);
                    Object next2 = composer.N();
                    if (changedInstance || next2 == emptyKey) {
                        // The icon's lambda is built from the text's block and the value 7.
                        next2 = new ReferenceConstraints(constraintBlock, 7);
                        composer.j0(next2);
                    }
                    Function1 alpha = (Function1) next2;
                    composer.p(false);
                    g7_2.a(painter, null, c1.h_2.a(modifier, constraintBlock2, alpha), null, null, 0.0F, null, composer, 48, 120);
                    // Closes the outer 1433044876 group opened after d().
                    composer.p(false);
                    break;
                } else {
                    composer.T();
                    break;
                }
            case 1:
                if ((changed & 3) != 2 || !composer.C()) {
                    this.visibleState.setValue(Unit.INSTANCE);
                    c1.h_2 holder2 = this.selectionHolder;
                    holder2.getClass();
                    holder2.d();
                    composer.Y(1181305504);
                    c1.h_2 scope2 = (c1.h_2) holder2.c().e;
                    // Kind 1 reverses the order: the icon uses the first block and the text the
                    // second. The icon's lambda is built from constraintBlock4, the text's block,
                    // with the value 8.
                    c1.b_2 constraintBlock3 = scope2.b();
                    c1.b_2 constraintBlock4 = scope2.b();
                    n0.c_2 painter2 = P2_2.a(2131165304, composer, 6);
                    c0.j modifier2 = c0.j.a;
                    composer.Y(2116328385);
                    boolean changedInstance2 = composer.f(constraintBlock4);
                    Object next3 = composer.N();
                    T_2 emptyKey2 = Q.l_2.a;
                    if (changedInstance2 || next3 == emptyKey2) {
                        next3 = new ReferenceConstraints(constraintBlock4, 8);
                        composer.j0(next3);
                    }
                    Function1 alpha2 = (Function1) next3;
                    composer.p(false);
                    g7_2.a(painter2, null, c1.h_2.a(modifier2, constraintBlock3, alpha2), null, null, 0.0F, null, composer, 48, 120);
                    String text2 = R2_2.a(2131951652, composer);
                    N0.t_2 fontWeight2 = N0.t_2.k;
                    // Kind 1 colors the text with the theme label color read from LocalAppColors,
                    // whereas kind 0 passes 0L for the color.
                    long fontSize2 = C4_2.b(16), lineHeight2 = C4_2.b(24), fontColor = ((AppColors) composer.j(AppColorsKt.LocalAppColors)).getLabelColor();
                    c0.m_2 modifier3 = androidx.compose.foundation.layout.a_2.k(modifier2, 8, 0.0F, 0.0F, 0.0F, 14);
                    composer.Y(2116356655);
                    Object next4 = composer.N();
                    // CONSTRAINT_SECONDARY is a constant, so no change key is checked; it is
                    // stored once per slot.
                    if (next4 == emptyKey2) {
                        next4 = ConstraintLambda.CONSTRAINT_SECONDARY;
                        composer.j0(next4);
                    }
                    Function1 color2 = (Function1) next4;
                    composer.p(false);
                    k1_2.b(text2, c1.h_2.a(modifier3, constraintBlock4, color2), fontColor, fontSize2, fontWeight2, 0L, null, null, lineHeight2, 0, false, 0, 0, null, null, composer, 199680, 6, 130000);
                    composer.p(false);
                    break;
                } else {
                    composer.T();
                    break;
                }
            case 2:
                if ((changed & 3) != 2 || !composer.C()) {
                    this.visibleState.setValue(Unit.INSTANCE);
                    c1.h_2 holder3 = this.selectionHolder;
                    holder3.getClass();
                    holder3.d();
                    composer.Y(-73215545);
                    c1.h_2 scope3 = (c1.h_2) holder3.c().e;
                    c1.b_2 constraintBlock5 = scope3.b();
                    c1.b_2 constraintBlock6 = scope3.b();
                    // Kind 2 repeats kind 0's text-then-icon layout with font size 14, line height
                    // 21 and no weight. It uses ConstraintBlock.FIRST_CONSTRAINT and a
                    // ReferenceConstraints with the value 11.
                    String text3 = R2_2.a(2131951979, composer);
                    long fontSize3 = C4_2.b(14), lineHeight3 = C4_2.b(21);
                    c0.j stateHolder2 = c0.j.a;
                    composer.Y(-140896916);
                    Object next5 = composer.N();
                    T_2 emptyKey3 = Q.l_2.a;
                    if (next5 == emptyKey3) {
                        next5 = ConstraintBlock.FIRST_CONSTRAINT;
                        composer.j0(next5);
                    }
                    Function1 color3 = (Function1) next5;
                    composer.p(false);
                    k1_2.b(text3, c1.h_2.a(stateHolder2, constraintBlock5, color3), 0L, fontSize3, null, 0L, null, null, lineHeight3, 0, false, 0, 0, null, null, composer, 3072, 6, 130036);
                    n0.c_2 painter3 = P2_2.a(2131165307, composer, 6);
                    composer.Y(-140877570);
                    boolean changedInstance3 = composer.f(constraintBlock5);
                    Object next6 = composer.N();
                    if (changedInstance3 || next6 == emptyKey3) {
                        next6 = new ReferenceConstraints(constraintBlock5, 11);
                        composer.j0(next6);
                    }
                    Function1 alpha3 = (Function1) next6;
                    composer.p(false);
                    g7_2.a(painter3, null, c1.h_2.a(stateHolder2, constraintBlock6, alpha3), null, null, 0.0F, null, composer, 48, 120);
                    composer.p(false);
                    break;
                } else {
                    composer.T();
                    break;
                }
            default:
                if ((changed & 3) != 2 || !composer.C()) {
                    this.visibleState.setValue(Unit.INSTANCE);
                    c1.h_2 holder4 = this.selectionHolder;
                    holder4.getClass();
                    holder4.d();
                    composer.Y(-325087101);
                    c1.h_2 scope4 = (c1.h_2) holder4.c().e;
                    // Any kind other than 0, 1 and 2 repeats kind 1's icon-then-text layout at
                    // 14/21 without weight. It uses a ReferenceConstraints with the value 12 and
                    // SECOND_CONSTRAINT.
                    c1.b_2 constraintBlock7 = scope4.b();
                    c1.b_2 constraintBlock8 = scope4.b();
                    n0.c_2 painter4 = P2_2.a(2131165304, composer, 6);
                    c0.j modifier4 = c0.j.a;
                    composer.Y(820809227);
                    boolean changedInstance4 = composer.f(constraintBlock8);
                    Object next7 = composer.N();
                    T_2 emptyKey4 = Q.l_2.a;
                    if (changedInstance4 || next7 == emptyKey4) {
                        next7 = new ReferenceConstraints(constraintBlock8, 12);
                        composer.j0(next7);
                    }
                    Function1 alpha4 = (Function1) next7;
                    composer.p(false);
                    g7_2.a(painter4, null, c1.h_2.a(modifier4, constraintBlock7, alpha4), null, null, 0.0F, null, composer, 48, 120);
                    String text4 = R2_2.a(2131951652, composer);
                    long fontSize4 = C4_2.b(14), lineHeight4 = C4_2.b(21), fontColor2 = ((AppColors) composer.j(AppColorsKt.LocalAppColors)).getLabelColor();
                    composer.Y(820832985);
                    Object next8 = composer.N();
                    if (next8 == emptyKey4) {
                        next8 = ConstraintBlock.SECOND_CONSTRAINT;
                        composer.j0(next8);
                    }
                    Function1 color4 = (Function1) next8;
                    composer.p(false);
                    k1_2.b(text4, c1.h_2.a(modifier4, constraintBlock8, color4), fontColor2, fontSize4, null, 0L, null, null, lineHeight4, 0, false, 0, 0, null, null, composer, 3072, 6, 130032);
                    composer.p(false);
                    break;
                } else {
                    composer.T();
                    break;
                }
        }
        // Every path, drawn or skipped, returns Unit.
        return Unit.INSTANCE;
    }
}
