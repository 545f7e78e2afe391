/*
 * Stores an index, a modifier and flags, and when invoked with a composer draws either NumberedRow
 * or NumberedItem with them, chosen by kind. The Integer second argument is only cast, never read.
 */
package app.gallery;

import app.common.NumberedItemKt;
import app.core.NumberedRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionRowContent implements Function2 {
    public final int kind;
    public final int index;
    public final c0.m_2 modifier;
    public final int flags;

    public ActionRowContent(int index, c0.m_2 modifier, int flags, int kind) {
        this.kind = kind;
        this.index = index;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Q.q_2 composer = (Q.q_2) composerArg;
        ((Integer) changedArg).getClass();
        // Kind 0 selects NumberedRow. Every other value, such as 1 or -1, falls to NumberedItem
        // with the same arguments, and both set the lowest bit of flags before Q.b_2.v.
        switch (kind) {
            case 0:
                int changedFlags = Q.b_2.v(this.flags | 1);
                NumberedRowKt.NumberedRow(this.index, this.modifier, composer, changedFlags);
                break;
            default:
                NumberedItemKt.NumberedItem(this.index, this.modifier, composer, Q.b_2.v(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
