/*
 * Renders either a quantity selector (kind 0) or a labeled button (kind 1) from values captured at
 * construction. The Object fields subject and detail hold different types per kind, and invoke
 * casts them back by kind, so each instance works only with the constructor that set its kind. The
 * stored changed value is ORed with 1 before it goes through b_2.v.
 */
package app.picture.ui;

import Q.b_2;
import Q.q_2;

import app.core.LabeledButtonContent;
import app.core.QuantitySelectorKt;

import c0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledActionLambda implements Function2 {
    public final int kind;
    public final Object subject;
    public final int extraValue;
    public final Object detail;
    public final m_2 modifier;
    public final int changed;
    public final int value;
    public final Function0 action;

    /**
     * Kind 1: subject and detail are Strings and modifier is a c0.j, which matches the casts for
     * LabeledButtonContent.render.
     */
    public LabeledActionLambda(String subject, int value, int extraValue, String detail, c0.j modifier, Function0 action, int changed) {
        this.kind = 1;
        this.subject = subject;
        this.value = value;
        this.extraValue = extraValue;
        this.detail = detail;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Kind 0: subject is a Function1 and detail a Function0, and both are passed to
     * quantitySelector.
     */
    public LabeledActionLambda(int value, Function1 subject, Function0 action, m_2 modifier, int extraValue, Function0 detail, int changed) {
        this.kind = 0;
        this.value = value;
        this.subject = subject;
        this.action = action;
        this.modifier = modifier;
        this.extraValue = extraValue;
        this.detail = detail;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object changedArg = p2;
        switch (this.kind) {
            case 0:
                Object p1Value = p1;
                q_2 composer = (q_2) p1Value;
                ((Integer) changedArg).intValue();
                // Setting the lowest bit turns a stored 6 into 7, for example, before b_2.v.
                int flags = b_2.v(this.changed | 1);
                QuantitySelectorKt.quantitySelector(this.value, (Function1) this.subject, this.action, this.modifier, this.extraValue, (Function0) this.detail, composer, flags);
                return Unit.INSTANCE;
        }
        Object composerArg = p1;
        q_2 composer2 = (q_2) composerArg;
        ((Integer) changedArg).intValue();
        int flags$iv2 = b_2.v(this.changed | 1);
        // The modifier field fills the fifth argument of render and action fills the sixth,
        // despite the local names label and text.
        c0.j label = (c0.j) this.modifier;
        Function0 text = this.action;
        LabeledButtonContent.render((String) this.subject, this.value, this.extraValue, (String) this.detail, label, text, composer2, flags$iv2);
        return Unit.INSTANCE;
    }
}
